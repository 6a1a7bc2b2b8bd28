/*
 * Starts the update through the dialog, which opens the download link and dismisses itself, then
 * reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UpdateNowClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    UpdateNowClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.startUpdate();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
