/*
 * Closes AcquireDialog when its close button is tapped and reports the click to Sensors Data
 * analytics.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AcquireCloseClickListener implements View.OnClickListener {
    final AcquireDialog dialog;

    AcquireCloseClickListener(AcquireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        // The click is recorded after the dismiss, and the SensorsDataInstrumented annotation
        // marks the method for the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
