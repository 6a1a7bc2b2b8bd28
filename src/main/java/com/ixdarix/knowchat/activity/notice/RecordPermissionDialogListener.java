/*
 * Handles a button of the record permission dialog. It opens the app's system settings page with
 * the record fragment's context, so the permission can be granted there, and then reports the
 * dialog click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

/**
 * Listener for record permission dialog button
 *
 */
class RecordPermissionDialogListener implements DialogInterface.OnClickListener {
    // RecordFragment variables
    final RecordFragment recordFragment;

    /**
     * Constructor
     *
     * @param recordFragment RecordFragment
     */
    RecordPermissionDialogListener(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsUtils.openAppSettings(recordFragment.mContext);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
