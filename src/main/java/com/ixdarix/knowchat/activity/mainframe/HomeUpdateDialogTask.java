/*
 * Wraps the home update dialog as a queued task with priority value 1, the smallest value among
 * the tasks in this package. The stored callback is not read in this class.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.priority.DialogPriorityTask;

class HomeUpdateDialogTask extends DialogPriorityTask {
    HomeUpdateDialogTask(HomeUpdateCallback homeUpdateCallback, Dialog priorityDialog) {
        super(priorityDialog);
        this.homeUpdateCallback = homeUpdateCallback;
    }

    final HomeUpdateCallback homeUpdateCallback;
    @Override
    public int getPriority() {
        return 1;
    }
}
