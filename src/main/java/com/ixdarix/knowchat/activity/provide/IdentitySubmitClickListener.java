/*
 * Click listener for the identity submit button. It calls submit, then reports the click to
 * Sensors Data tracking.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class IdentitySubmitClickListener implements View.OnClickListener {
    final IdentityAuthenVerifyActivity activity;

    IdentitySubmitClickListener(IdentityAuthenVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // submit validates the fields itself and may return without sending anything.
        activity.submit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
