/*
 * On click, opens IdentityAuthenVerifyActivity through its startForResult helper from the bridge's
 * activity, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class IdentityAuthenClickListener implements android.view.View.OnClickListener{

    final HonorQueryWebviewActivity.HonorQueryWebviewBridge host;

    IdentityAuthenClickListener(HonorQueryWebviewActivity.HonorQueryWebviewBridge host) {
        this.host = host;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {


        // On an exact success code, IdentityVerifyResponseListener sets RESULT_OK and finishes
        // that screen.
        IdentityAuthenVerifyActivity.startForResult(host.activity, 102, 4098);


        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
