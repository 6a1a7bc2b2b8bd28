package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;

class KeyHideVipClickListener implements View.OnClickListener {
    final KeyHideActivity activity;

    KeyHideVipClickListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The 2 is passed to MineVIPActivity.start as it stands, then the click is reported to
        // analytics.
        MineVIPActivity.start(activity, 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
