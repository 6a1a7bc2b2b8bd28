/*
 * Clears the map picker's search results when its clear control is tapped. The POI list is
 * emptied, the search result panel is hidden, and the loading view is shown while nearby POIs are
 * requested again; the click is then reported to analytics.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Clear search result click listener
 *
 */
class MapClearSearchClickListener implements View.OnClickListener {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     */
    MapClearSearchClickListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.poiAdapter.setNewData(null);
        activity.searchResultView.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.requestNearbyPois();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
