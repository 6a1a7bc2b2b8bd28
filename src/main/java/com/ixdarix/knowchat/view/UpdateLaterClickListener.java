/*
 * Closes the update dialog without starting a download or touching the updating flag, and reports
 * the click to the analytics tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UpdateLaterClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateLaterClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
