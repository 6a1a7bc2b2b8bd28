/*
 * A queue item backed by a Dialog: show() displays it and cancel() dismisses it only while it is
 * showing. The dialog must be non-null, because both methods use it without a check.
 */
package com.ixdarix.knowchat.common.priority;

import android.app.Dialog;

/**
 * 以对话框显示的队列项；对话框关闭后由其关闭监听调用 MainDialogManager.showNext()
 */
public abstract class DialogPriorityTask extends PriorityTask {
    protected final Dialog dialog;

    public DialogPriorityTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void cancel() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
