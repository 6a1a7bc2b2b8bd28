/*
 * Closes the ad dialog when its close icon is tapped and reports the click to the analytics
 * tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProvideAdCloseListener implements View.OnClickListener {
    final ProvideAdDialog dialog;

    ProvideAdCloseListener(ProvideAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
