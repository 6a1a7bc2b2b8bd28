/*
 * Priority task that wraps the tab's popup ad Dialog for the shared priority handling, storing the
 * fragment alongside the dialog.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.priority.DialogPriorityTask;

/**
 * 聊场 tab 弹窗广告（优先级 4）
 */
class AdDialogCallback extends DialogPriorityTask {
    AdDialogCallback(ProvideFragment fragment, Dialog priorityDialog) {
        super(priorityDialog);
        this.fragment = fragment;
    }

    final ProvideFragment fragment;

    @Override
    public int getPriority() {
        return 4;
    }
}
