/*
 * Handles the camera permission result for a video call from the call records. If granted, it
 * continues to call verification for the stored call; if denied, it explains why and offers a
 * button to go to settings.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.view.CommonDialog;

import io.reactivex.functions.Consumer;

/**
 * 视频通话的相机权限结果
 */
class CameraPermissionListener implements Consumer<Boolean> {
    // CallRecordsFragment
    final CallRecordsFragment fragment;
    // KnowCall
    final KnowCall call;

    CameraPermissionListener(CallRecordsFragment fragment, KnowCall call) {
        this.fragment = fragment;
        this.call = call;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            fragment.chatCallVerify(call);
        } else {
            CommonDialog dialog = new CommonDialog(fragment.mContext).builder();
            dialog.setMessage((CharSequence) fragment.getString(R.string.kc_camera_permission_denied));
            // The button's listener wraps a CallPermissionConsumer for the same fragment and call,
            // so the same call travels on.
            dialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new CallPermissionSettingsClickListener(new CallPermissionConsumer(fragment, call)));
            // Back and outside taps cannot close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
