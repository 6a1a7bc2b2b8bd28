/*
 * Click listener for the filter dialog's confirm button. It calls FilterDialog.confirm, then
 * reports the click to Sensors Data tracking.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FilterConfirmClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterConfirmClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // confirm dismisses the dialog and passes the current selection on.
        dialog.confirm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
