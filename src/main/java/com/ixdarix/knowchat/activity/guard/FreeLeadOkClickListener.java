/*
 * Handler for the lead dialog's OK button: it finishes the activity, whose onDestroy then moves
 * the dialog queue on.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FreeLeadOkClickListener implements View.OnClickListener {
    final FreeLeadDialogActivity activity;

    FreeLeadOkClickListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        activity.finish();
        // The analytics click is reported after finish is requested; finish only schedules the
        // teardown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
