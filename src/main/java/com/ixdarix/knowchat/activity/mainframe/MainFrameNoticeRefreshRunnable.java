/*
 * Computes the visibility of the message badge and sends it to the main activity as
 * MSG_REFRESH_NOTICE, then calls pulseNoticeIcon.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.common.manager.NotifyManager;

/**
 * 收到通知事件后在主线程刷新“消息”红点，并让消息图标跳动一下；消息页正在显示时不亮
 */
class MainFrameNoticeRefreshRunnable implements Runnable {
    final MainFrameActivity activity;

    MainFrameNoticeRefreshRunnable(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void run() {
        // The badge is VISIBLE only when the message tab is not current and the unread count is
        // above zero. For example, 3 unread while on the home tab gives VISIBLE, and 0 unread
        // gives INVISIBLE.
        activity.sendMessage(MainFrameActivity.MSG_REFRESH_NOTICE, activity.currentTab != MainFrameActivity.TAB_NOTICE
                && NotifyManager.getInstance().getUnreadCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        activity.pulseNoticeIcon();
    }
}
