/*
 * Runs after the permission request for grabbing a chat. If permission is denied it shows a
 * dialog. If granted it builds a ProvideCallInfo and opens one of four dialer screens, chosen by
 * routeSwitch and the request's chatType.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AcquireInfo;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.view.CommonDialog;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;

import io.reactivex.functions.Consumer;

/**
 * 抢聊的权限申请结果：通过则进入拨号页（通话通道 NIM 走 Offer 拨号页，PA 为语音、其余为视频）
 */
class AcquireCallPermissionListener implements Consumer<Boolean> {

    final AcquireFragment fragment;
    final AcquireInfo info;
    /**
     * Only the value "NIM" selects the Offer dialers; any other value, including null, selects the
     * plain dialers.
     */
    final String routeSwitch;

    AcquireCallPermissionListener(AcquireFragment fragment, AcquireInfo info, String routeSwitch) {
        this.fragment = fragment;
        this.info = info;
        this.routeSwitch = routeSwitch;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        // The dialog shows the permission-failure message and no call starts.
        if (!granted) {
            CommonDialog dialog = new CommonDialog(fragment.getActivity()).builder();
            dialog.setMessage(fragment.getString(R.string.kc_fail_request_permission));
            dialog.show();
            return;
        }
        // The caller is the current member and the callee is the member from the request, with
        // their nickname and icon for the dialer screen.
        ProvideCallInfo callInfo = new ProvideCallInfo(UserManager.getMemberId(), info.memberId, info.nickname, info.iconImage);
        if ("NIM".equals(routeSwitch)) {
            // chatType "PA" opens the audio dialer; any other value, including null, opens the
            // video dialer.
            if ("PA".equals(info.chatType)) {
                NimOfferAudioDialerActivity.launchActivity(fragment.getActivity(), callInfo);
            } else {
                NimOfferVideoDialerActivity.launchActivity(fragment.getActivity(), callInfo);
            }
        } else if ("PA".equals(info.chatType)) {
            // The plain dialers also get a fixed source label; the Offer dialers take only the
            // call info.
            NimAudioDialerActivity.launch(fragment.getActivity(), callInfo, "抢聊");
        } else {
            NimVideoDialerActivity.launch(fragment.getActivity(), callInfo, "抢聊");
        }
    }
}
