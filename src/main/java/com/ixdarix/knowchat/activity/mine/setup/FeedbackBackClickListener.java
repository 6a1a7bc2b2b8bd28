/*
 * Click handler for a FeedbackActivity view that opens the app's system settings screen through
 * AppSettingsUtils and then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class FeedbackBackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(activity);
        // Tracking runs after the settings call, so it is only reached if that call returns
        // normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
