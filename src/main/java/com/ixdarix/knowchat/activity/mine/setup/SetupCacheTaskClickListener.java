package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SetupCacheTaskClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupCacheTaskClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each click creates and runs a new ClearNoticeHistoryTask on the activity, then reports the click.
        activity.new ClearNoticeHistoryTask().execute();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
