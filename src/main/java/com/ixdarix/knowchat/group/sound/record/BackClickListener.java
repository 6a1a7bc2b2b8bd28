/*
 * Handles a back click on the recording screen by passing it to the activity's record fragment
 * through onBackPress, then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击
 */
class BackClickListener implements View.OnClickListener {
    final SoundRecordActivity activity;

    BackClickListener(SoundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.recordFragment.onBackPress();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
