/*
 * Click handler that asks SetupActivity for the interval configuration with the key "v" and then
 * reports the click. SetupAccountClickListener makes the same call with "a".
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SetupVersionClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupVersionClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.requestIntervalConfig("v");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
