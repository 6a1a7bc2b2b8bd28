/*
 * Queued task wrapping a popup dialog for HomeFragment at priority value 4; the stored fragment
 * reference is not read here.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Dialog;

import com.ixdarix.knowchat.common.priority.DialogPriorityTask;

class PopupTask extends DialogPriorityTask {
    PopupTask(HomeFragment fragment, Dialog priorityDialog) {
        super(priorityDialog);
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public int getPriority() {
        return 4;
    }
}
