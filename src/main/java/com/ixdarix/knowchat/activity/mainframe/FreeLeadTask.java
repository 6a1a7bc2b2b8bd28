/*
 * Queued task that shows the free-lead dialog activity with the title and content carried by a
 * parsed RecallUserRequest. It reaches the activity through the FreeLeadListener that created it.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;

import com.ixdarix.knowchat.activity.guard.FreeLeadDialogActivity;
import com.ixdarix.knowchat.common.priority.ActivityPriorityTask;
import com.ixdarix.knowchat.entity.recall.RecallUserRequest;

class FreeLeadTask extends ActivityPriorityTask {
    FreeLeadTask(FreeLeadListener freeLeadListener, Activity priorityActivity, RecallUserRequest freeLead) {
        super(priorityActivity);
        this.freeLeadListener = freeLeadListener;
        this.freeLead = freeLead;
    }

    final FreeLeadListener freeLeadListener;
    final RecallUserRequest freeLead;

    @Override
    public void launch() {
        FreeLeadDialogActivity.start(freeLeadListener.fragment.getActivity(), freeLead.leadTitle, freeLead.leadContent);
    }

    @Override
    public int getPriority() {
        // Priority value 3, shared with RecallLeadTask, which starts the same dialog activity with
        // a FreeTimeRequest's title and content.
        return 3;
    }
}
