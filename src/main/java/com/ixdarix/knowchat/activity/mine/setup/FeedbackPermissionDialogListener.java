/*
 * Dialog button handler for FeedbackActivity that only shows a toast saying the permission request
 * failed and reports the dialog click to analytics. It neither opens settings nor retries the
 * request.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class FeedbackPermissionDialogListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackPermissionDialogListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.show(activity, R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
