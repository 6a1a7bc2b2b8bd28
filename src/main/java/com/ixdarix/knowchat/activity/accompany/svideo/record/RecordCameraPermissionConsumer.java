/*
 * Handles the camera permission result: recording starts if permission is granted, and a dialog
 * shows otherwise.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;

import io.reactivex.functions.Consumer;

/**
 * 相机权限申请结果：通过则打开相机录像，否则提示
 */
class RecordCameraPermissionConsumer implements Consumer<Boolean> {

    final SVideoRecordActivity activity;

    RecordCameraPermissionConsumer(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // Only this branch starts recording; a denial ends at the dialog.
        if (granted) {
            activity.takeVideo();
        } else {
            // The dialog is built from the activity and shows the permission-failure message.
            CommonDialog dialog = new CommonDialog(activity).builder();
            dialog.setMessage(activity.getString(R.string.kc_fail_request_permission));
            dialog.show();
        }
    }
}
