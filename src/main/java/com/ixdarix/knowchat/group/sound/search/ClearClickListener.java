/*
 * Empties the search field when the clear icon is tapped, then reports the click to analytics.
 * Clearing the text also fires the text watcher registered on that field.
 */
package com.ixdarix.knowchat.group.sound.search;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearClickListener implements View.OnClickListener {

    final SearchSongFragment fragment;

    ClearClickListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mEtSearchSong.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
