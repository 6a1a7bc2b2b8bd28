/*
 * Timer task that, on each tick, posts a RewardTickUpdater to the fragment's handler. The reward
 * text is therefore changed on the handler's thread, not on the timer thread.
 */
package com.ixdarix.knowchat.group.invite;

import java.math.BigDecimal;
import java.util.TimerTask;

/**
 * RewardTickTask:奖励值每一步的数字增加任务
 */

class RewardTickTask extends TimerTask {
    final InviteRewardFragment fragment;
    /**
     * These fields are package-visible because RewardTickUpdater reads them on every tick.
     */
    final int step;
    final BigDecimal startValue;

    RewardTickTask(InviteRewardFragment fragment, int step, BigDecimal startValue) {
        this.fragment = fragment;
        this.step = step;
        this.startValue = startValue;
    }

    @Override
    public void run() {
        // 每一次动画定时都更新累计TextView数字跳动
        fragment.mHandler.post(new RewardTickUpdater(this));
    }
}
