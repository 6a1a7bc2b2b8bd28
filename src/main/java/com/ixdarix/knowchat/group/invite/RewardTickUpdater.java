/*
 * Handler-side step of the reward count-up: each run adds step ten-millionths to the fragment's
 * running reward total and shows the total as plain text.
 */
package com.ixdarix.knowchat.group.invite;

import java.math.BigDecimal;

/**
 * RewardTickUpdater:奖励值每一步的数字增加执行器
 */

class RewardTickUpdater implements Runnable {
    private final RewardTickTask task;

    RewardTickUpdater(RewardTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Example: step 3 gives an increment of 0.0000003 on every tick.
        BigDecimal decimal = new BigDecimal("0.0000001").multiply(new BigDecimal(task.step));
        // The running total is seeded from startValue only while it is null. With startValue 1.5
        // and step 3, the first tick shows 1.5000003 and the second 1.5000006.
        if (null == task.fragment.mRecordDecimal) {
            task.fragment.mRecordDecimal = task.startValue;
        }
        task.fragment.mRecordDecimal = task.fragment.mRecordDecimal.add(decimal);
        // toPlainString keeps small values out of exponent notation in the text view.
        task.fragment.mTvInviteRewardValue.setText(task.fragment.mRecordDecimal.toPlainString());
    }
}
