/*
 * Closes the search screen on a back tap: it finishes the activity that hosts the given fragment,
 * then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    BackClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
