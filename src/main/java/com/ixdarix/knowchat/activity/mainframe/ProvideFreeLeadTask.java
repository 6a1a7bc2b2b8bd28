/*
 * Task for the activity priority queue. When launched, it opens FreeLeadDialogActivity on its
 * activity with the title and content given at construction.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;

import com.ixdarix.knowchat.activity.guard.FreeLeadDialogActivity;
import com.ixdarix.knowchat.common.priority.ActivityPriorityTask;

/**
 * 免费时长 / 回流引导框（优先级 3）
 */
class ProvideFreeLeadTask extends ActivityPriorityTask {
    ProvideFreeLeadTask(Activity priorityActivity, String title, String content) {
        super(priorityActivity);
        this.title = title;
        this.content = content;
    }

    final String title;
    final String content;

    @Override
    public void launch() {
        FreeLeadDialogActivity.start(activity, title, content);
    }

    @Override
    public int getPriority() {
        // The priority is fixed at 3; its order against other tasks depends on the priorities they
        // return.
        return 3;
    }
}
