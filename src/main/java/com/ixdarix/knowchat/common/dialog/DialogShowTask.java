/*
 * Queue entry that either advances the main dialog queue or stalls it, depending on the checker's
 * isShowing answer at the moment the task runs.
 */
package com.ixdarix.knowchat.common.dialog;

import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.common.manager.PopupDialogChecker;
import com.ixdarix.knowchat.common.priority.PriorityTask;

/**
 * 队列中的检查项：界面上已有其它弹框时，队列停在这里，等 reset 后下一次 showDialog 再检查；否则继续下一项
 */
public class DialogShowTask extends PriorityTask {
    private final PopupDialogChecker mChecker;

    public DialogShowTask(PopupDialogChecker checker) {
        mChecker = checker;
    }

    @Override
    public int getPriority() {
        // A fixed value of 2; where this lands among other tasks depends on how the queue orders
        // priorities.
        return 2;
    }

    @Override
    public void show() {
        if (!mChecker.isShowing()) {
            MainDialogManager.showNext();
        }
    }
}
