/*
 * Handles the "go to settings" button of the dialog shown when the call permission is denied. It
 * opens the app's system settings page with the fragment's context, which it reaches through the
 * stored permission consumer, and then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

/**
 * Permission settings click listener
 *
 */
class CallPermissionSettingsClickListener implements View.OnClickListener {

    // CallPermissionConsumer
    final CallPermissionConsumer callPermissionHandler;

    /**
     * Constructor
     *
     * @param callPermissionHandler CallPermissionConsumer
     */
    CallPermissionSettingsClickListener(CallPermissionConsumer callPermissionHandler) {
        this.callPermissionHandler = callPermissionHandler;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(callPermissionHandler.fragment.mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
