/*
 * Share click handler used when sharing is blocked: whichever platform is picked, it only shows a
 * toast saying the video is under review and cannot be shared.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.activity.discover.invite.ShareDialog;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareMediaErrorListener implements ShareDialog.OnShareClickListener {

    final SVideoPlayFragment fragment;

    ShareMediaErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareClick(SHARE_MEDIA share_media) {
        ToastUtils.show(fragment.mContext, "视频审核中，不能分享");
    }
}
