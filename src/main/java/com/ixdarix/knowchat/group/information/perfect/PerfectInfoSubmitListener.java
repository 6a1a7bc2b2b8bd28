/*
 * Click listener that triggers validation and submission in the activity, then reports the click
 * to SensorsData.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PerfectInfoSubmitListener implements View.OnClickListener {

    final PerfectInfoActivity activity;

    PerfectInfoSubmitListener(PerfectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs even when submit rejects the input and returns early.
        activity.submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
