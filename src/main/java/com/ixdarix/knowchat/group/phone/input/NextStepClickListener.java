/*
 * Forwards taps on the next-step button to InputPhoneActivity.nextStep and then reports the click
 * to the Sensors Data SDK.
 */
package com.ixdarix.knowchat.group.phone.input;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NextStepClickListener implements View.OnClickListener {

    final InputPhoneActivity activity;

    NextStepClickListener(InputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.nextStep();
        // Tracking runs after nextStep, even when validation stopped it early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
