/*
 * Umeng share callback for the invite dialog. Each outcome shows a toast, and only success
 * finishes the dialog, so after an error or a cancel the user can pick a platform again.
 */
package com.ixdarix.knowchat.activity.invite;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 邀请分享的结果：成功后关闭分享弹窗
 */
class InviteShareListener implements UMShareListener {

    final InviteShareDialogActivity activity;

    InviteShareListener(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing to do when sharing begins.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show(activity, "分享成功");
        activity.finish();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.show(activity, "分享失败：" + t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show(activity, "已取消分享");
    }
}
