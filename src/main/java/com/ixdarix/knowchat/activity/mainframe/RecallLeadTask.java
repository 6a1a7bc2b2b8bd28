/*
 * Queued task that shows the free-lead dialog activity with a FreeTimeRequest's title and content.
 * It reaches the fragment through the RecallCheckListener that created it, and its priority value
 * of 3 matches FreeLeadTask.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;

import com.ixdarix.knowchat.activity.guard.FreeLeadDialogActivity;
import com.ixdarix.knowchat.common.priority.ActivityPriorityTask;
import com.ixdarix.knowchat.entity.FreeTimeRequest;

class RecallLeadTask extends ActivityPriorityTask {
    RecallLeadTask(RecallCheckListener recallCheckListener, Activity priorityActivity, FreeTimeRequest recall) {
        super(priorityActivity);
        this.recallCheckListener = recallCheckListener;
        this.recall = recall;
    }

    final RecallCheckListener recallCheckListener;
    final FreeTimeRequest recall;

    @Override
    public void launch() {
        FreeLeadDialogActivity.start(recallCheckListener.fragment.getActivity(), recall.leadTitle, recall.leadContent);
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
