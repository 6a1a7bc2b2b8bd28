/*
 * Click handler for an AcquireDialog button: it closes the dialog and switches the main frame to
 * its home tab.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AcquireGoClickListener implements View.OnClickListener {
    final AcquireDialog dialog;

    AcquireGoClickListener(AcquireDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is closed before the main frame is launched.
        dialog.dismiss();
        MainFrameActivity.launch(dialog.mActivity, MainFrameActivity.REQUEST_CODE_SWITCH_TAB, MainFrameActivity.TAB_HOME);
        // Reports the click to the analytics tracker after the app's own handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
