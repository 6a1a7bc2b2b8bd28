// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.poi.PoiSearch): nearby and in-city POI
// searches answered from the local place list (PlaceBook), filtered by keyword (name, address or
// tag), nearest first, paged; the answer comes to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** 未给半径时的搜索范围（米） */
    private static final int DEFAULT_RADIUS = 3000;

    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (mDestroyed || option == null || option.mLocation == null) {
            return false;
        }
        int radius = option.mRadius > 0 ? option.mRadius : DEFAULT_RADIUS;
        List<PoiInfo> matches = new ArrayList<>();
        for (PlaceBook.Place place : PlaceBook.within(option.mLocation, radius)) {
            if (matches(place, option.mKeyword)) {
                matches.add(place.toPoiInfo(option.mLocation));
            }
        }
        deliver(page(matches, option.mPageNum, option.mPageCapacity));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (mDestroyed || option == null) {
            return false;
        }
        List<PoiInfo> matches = new ArrayList<>();
        for (PlaceBook.Place place : PlaceBook.all()) {
            boolean inCity = option.mCity == null || place.city.startsWith(option.mCity) || option.mCity.startsWith(place.city.replace("市", ""));
            if (inCity && matches(place, option.mKeyword)) {
                matches.add(place.toPoiInfo(null));
            }
        }
        deliver(page(matches, option.mPageNum, option.mPageCapacity));
        return true;
    }

    /**
     * Unlike the Baidu SDK, where Baidu's service does the matching, a place matches here only by
     * plain substring: a blank or null keyword matches every place, and otherwise the trimmed
     * keyword must occur in the name, address or tag, or contain the tag, so "附近餐厅" matches tag
     * "餐厅".
     */
    private static boolean matches(PlaceBook.Place place, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim();
        return place.name.contains(k) || place.address.contains(k) || place.tag.contains(k) || k.contains(place.tag);
    }

    private static PoiResult page(List<PoiInfo> matches, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        int capacity = pageCapacity > 0 ? pageCapacity : 10;
        int from = pageNum * capacity;
        result.totalPoiNum = matches.size();
        result.totalPageNum = (matches.size() + capacity - 1) / capacity;
        result.currentPageNum = pageNum;
        if (pageNum < 0 || from >= matches.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        result.allPoi = new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + capacity)));
        result.currentPageCapacity = result.allPoi.size();
        return result;
    }

    private void deliver(final PoiResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
