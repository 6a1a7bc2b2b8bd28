/*
 * Wraps ProvideFragment's update dialog as a queued task with priority value 1, the same as
 * HomeUpdateDialogTask; the callback field is not read here.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.priority.DialogPriorityTask;

class UpdateDialogTask extends DialogPriorityTask {
    UpdateDialogTask(ProvideUpdateCallback updateCallback, Dialog priorityDialog) {
        super(priorityDialog);
        this.updateCallback = updateCallback;
    }

    final ProvideUpdateCallback updateCallback;
    @Override
    public int getPriority() {
        return 1;
    }
}
