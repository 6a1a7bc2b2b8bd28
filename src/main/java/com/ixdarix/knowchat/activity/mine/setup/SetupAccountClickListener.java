/*
 * Click handler that asks SetupActivity for the interval configuration with the key "a" and then
 * reports the click to analytics. SetupVersionClickListener makes the same call with "v".
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SetupAccountClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupAccountClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestIntervalConfig("a");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
