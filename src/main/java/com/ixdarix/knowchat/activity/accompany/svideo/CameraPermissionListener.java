/*
 * Receives the camera permission result and either opens a call screen or shows a failure dialog.
 * The screen depends on two strings: routeSwitch "NIM" picks the offer dialers and any other value
 * the plain dialers, and within each pair callType "PA" picks audio and any other value picks
 * video. Every branch passes the fragment's context and callInfo, so callInfo has to be filled
 * before the permission result arrives.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialog;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;

import io.reactivex.functions.Consumer;

/**
 * 相机权限申请结果：通过则进入通话页（通话通道 NIM 走 Offer 拨号页，PA 为语音、其余为视频）
 */
class CameraPermissionListener implements Consumer<Boolean> {

    final SVideoPlayFragment fragment;
    final String routeSwitch;
    final String callType;

    CameraPermissionListener(SVideoPlayFragment fragment, String routeSwitch, String callType) {
        this.fragment = fragment;
        this.routeSwitch = routeSwitch;
        this.callType = callType;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            // The literal sits on the left, so a null routeSwitch falls through to the plain
            // dialers instead of throwing.
            if ("NIM".equals(routeSwitch)) {
                if ("PA".equals(callType)) {
                    NimOfferAudioDialerActivity.launchActivity(fragment.mContext, fragment.callInfo);
                } else {
                    NimOfferVideoDialerActivity.launchActivity(fragment.mContext, fragment.callInfo);
                }
            } else if ("PA".equals(callType)) {
                // The plain dialers also take a source label, here the short-video page name.
                NimAudioDialerActivity.launch(fragment.mContext, fragment.callInfo, "小视频");
            } else {
                NimVideoDialerActivity.launch(fragment.mContext, fragment.callInfo, "小视频");
            }
        } else {
            // On denial only a message dialog appears; no call screen starts.
            CommonDialog dialog = new CommonDialog(fragment.mContext).builder();
            dialog.setMessage(fragment.getString(R.string.kc_fail_request_permission));
            dialog.show();
        }
    }
}
