/*
 * Handles a button click on a record permission dialog by showing a toast that the permission
 * request failed, using the fragment's context. The click is then reported to analytics; no
 * fragment or recording state is changed here.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Listener for record permission fail dialog button
 *
 */
class RecordPermissionFailDialogListener implements DialogInterface.OnClickListener {
    // RecordFragment instance
    final RecordFragment recordFragment;

    /**
     * Constructor
     *
     * @param recordFragment RecordFragment
     */
    RecordPermissionFailDialogListener(RecordFragment recordFragment) {
        this.recordFragment = recordFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        // 请求权限失败
        ToastUtils.show(recordFragment.mContext, R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
