/*
 * Dialog button handler for FeedbackActivity that opens the app's system settings screen through
 * AppSettingsUtils, whichever button was pressed.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackDialogClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsUtils.openAppSettings(activity);
        // Dialog clicks are tracked with trackDialog, which takes the dialog and the pressed
        // button index rather than a View.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
