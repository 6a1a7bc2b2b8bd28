/*
 * Its run binds the given MainFrameActivity to the ChannelStatusManager singleton at whatever
 * moment the runnable is executed.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.session.ChannelStatusManager;

/**
 * 启动 2 秒后绑定 IM 通道状态观察者（onDestroy 时解绑）
 */
class DelayedServiceInitRunnable implements Runnable {
    final MainFrameActivity activity;

    DelayedServiceInitRunnable(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    public void run() {
        ChannelStatusManager.getInstance().bind(activity);
    }
}
