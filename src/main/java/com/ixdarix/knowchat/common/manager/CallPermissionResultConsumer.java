/*
 * Turns RxPermissions' single granted or denied boolean into either the video or audio entry call,
 * or a dialog whose button opens this app's system settings page.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;

import io.reactivex.functions.Consumer;

/**
 * 通话权限申请结果：通过则进入通话流程，拒绝则弹框引导去设置
 */
class CallPermissionResultConsumer implements Consumer<Boolean> {

    final CallPermissionManager manager;
    final boolean isVideo;

    CallPermissionResultConsumer(CallPermissionManager manager, boolean isVideo) {
        this.manager = manager;
        this.isVideo = isVideo;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // A grant that arrives with no listener set is dropped silently.
            if (manager.mActionListener == null) {
                return;
            }
            // isVideo was fixed by the method that made the request, so a video request always
            // leads to onEnterVideo.
            if (isVideo) {
                manager.mActionListener.onEnterVideo();
            } else {
                manager.mActionListener.onEnterAudio();
            }
        } else {
            CommonDialog dialog = new CommonDialog(manager.mActivity).builder();
            // The video or audio denial text is chosen with the same isVideo flag.
            dialog.setMessage(manager.mActivity.getString(isVideo ? R.string.kc_call_video_permission_denied
                    : R.string.kc_call_audio_permission_denied));
            dialog.setPositiveButton(manager.mActivity.getString(R.string.kc_goto_set), new CallSettingsClickListener(manager));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
