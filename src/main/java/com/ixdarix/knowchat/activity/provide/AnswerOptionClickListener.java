/*
 * Click listener for one answer button. It submits the option it was created with, then reports
 * the click to Sensors Data tracking.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AnswerOptionClickListener implements View.OnClickListener {
    final AnswerActivity activity;
    final String option;

    AnswerOptionClickListener(AnswerActivity activity, String option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.submitAnswer(option);
        // Tracking is recorded after the submit call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
