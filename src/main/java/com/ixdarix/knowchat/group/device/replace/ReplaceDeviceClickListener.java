/*
 * Click listener that starts the device replacement, then reports the click to the SensorsData
 * auto-track helper.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ReplaceDeviceClickListener implements View.OnClickListener {

    final ReplaceDeviceActivity activity;

    ReplaceDeviceClickListener(ReplaceDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs after replaceDevice returns; replaceDevice itself only starts asynchronous
        // work.
        activity.replaceDevice();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
