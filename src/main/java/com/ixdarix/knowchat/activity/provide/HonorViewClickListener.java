/*
 * Click listener for the HonorQueryWebviewBridge whose only action is to report the clicked view
 * to the Sensors Data auto-track helper; nothing else happens on click.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HonorViewClickListener implements android.view.View.OnClickListener{

    final HonorQueryWebviewActivity.HonorQueryWebviewBridge host;

    HonorViewClickListener(HonorQueryWebviewActivity.HonorQueryWebviewBridge host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
