/*
 * Starts a search when the search button is tapped, by calling the fragment's onSearch, which
 * checks the keyword and sends the request. It then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    SearchClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.onSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
