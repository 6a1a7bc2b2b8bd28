/*
 * Receives nearby-POI search results for the map picker and fills the list. The activity's
 * totalPages decides the case: 0 means no page has been shown yet, so a result fills the list
 * fresh; otherwise the result is appended as a further page. The loading view is hidden on every
 * result. The detail and indoor callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

/**
 * POI检索结果监听器
 */
class MapPoiSearchListener implements OnGetPoiSearchResultListener {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     */
    MapPoiSearchListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        activity.loadingView.setVisibility(View.GONE);
        // With no results, the first search shows the empty state and a later page ends load-more.
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (activity.totalPages == 0) {
                activity.showEmptyState();
            } else {
                activity.poiAdapter.loadMoreEnd();
            }
        } else if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // 首次获取POI列表
            if (activity.totalPages == 0) {
                // Storing a nonzero page count sends later results to the append branch. A first
                // result that reports 0 pages keeps the next result on this branch too.
                activity.totalPages = poiResult.getTotalPageNum();
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                // The current-location POI is put at index 0, so on a first page the search hits
                // start at row 1.
                poiInfos.add(0, activity.currentLocationPoi);
                activity.poiAdapter.setNewData(poiInfos);
            } else {
                // 加载更多
                activity.poiAdapter.addData(poiResult.getAllPoi());
                activity.poiAdapter.loadMoreComplete();
            }
        } else {
            // A null result or any other error code shows the empty state.
            activity.showEmptyState();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
}
