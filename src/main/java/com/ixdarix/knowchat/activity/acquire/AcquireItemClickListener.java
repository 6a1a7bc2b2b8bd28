/*
 * Starts the grab flow for the tapped row of the acquire list.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 点一条求聊：开始抢聊
 */
class AcquireItemClickListener implements AdapterView.OnItemClickListener {

    final AcquireFragment fragment;

    AcquireItemClickListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the size of mAcquires are ignored, so a tap on a row that no longer
        // has data starts nothing.
        if (position < fragment.mAcquires.size()) {
            fragment.callVerify(fragment.mAcquires.get(position));
        }
        // The click is tracked even when it was ignored.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
