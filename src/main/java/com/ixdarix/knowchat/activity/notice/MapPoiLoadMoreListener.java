/*
 * Fetches the next page of nearby POIs when the list asks for more. It advances the page index on
 * the activity, sets that index on the shared search options, and reruns the nearby search.
 */
package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * POI load more listener
 *
 */
class MapPoiLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     */
    MapPoiLoadMoreListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageIndex += 1;

        // 加载下一页
        activity.searchOption.pageNum(activity.pageIndex);
        activity.poiSearch.searchNearby(activity.searchOption);
    }
}
