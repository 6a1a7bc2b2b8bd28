/*
 * Click handler that asks its FeedbackActivity to call customer service and then reports the click
 * to Sensors analytics. It holds no state beyond the activity reference.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.callCustomerService();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
