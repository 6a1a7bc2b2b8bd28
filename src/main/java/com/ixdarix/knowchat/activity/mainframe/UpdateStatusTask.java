/*
 * Runnable that, when the user is logged in, refreshes the mine badge through the main activity
 * and broadcasts ACTION_SHOW_MAIN_DIALOG.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Intent;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.constant.BroadcastActions;

/**
 * 启动 3 秒后在后台检查状态：登录状态下刷新“我的”红点（通过 handler 回到主线程），
 * 并通知首页显示启动时排队的弹框（更新、免费时长、广告、答题）
 */
class UpdateStatusTask implements Runnable {
    final MainFrameActivity activity;

    UpdateStatusTask(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void run() {
        // A logged-out user gets neither the badge refresh nor the dialog broadcast.
        if (UserManager.isLoggedIn()) {
            activity.refreshMineBadge();
            activity.sendBroadcast(new Intent(BroadcastActions.ACTION_SHOW_MAIN_DIALOG));
        }
    }
}
