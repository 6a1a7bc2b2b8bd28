/*
 * Opens the answer screen with a list of subject contents, as a task that SubjectListListener
 * queues on ProvideFragment's dialog manager. The list travels in the intent as parcelable extras
 * under the key "SubjectContents", and the fragment itself starts the activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;
import android.content.Intent;

import com.ixdarix.knowchat.activity.provide.AnswerActivity;
import com.ixdarix.knowchat.common.priority.ActivityPriorityTask;

import java.util.ArrayList;

class AnswerPageTask extends ActivityPriorityTask {
    AnswerPageTask(SubjectListListener subjectListListener, Activity priorityActivity, ArrayList subjects) {
        super(priorityActivity);
        this.subjectListListener = subjectListListener;
        this.subjects = subjects;
    }

    final SubjectListListener subjectListListener;
    final ArrayList subjects;

    @Override
    public void launch() {
        Intent intent2 = new Intent(subjectListListener.fragment.getActivity(), AnswerActivity.class);
        intent2.putParcelableArrayListExtra("SubjectContents", subjects);
        subjectListListener.fragment.startActivity(intent2);
    }

    @Override
    public int getPriority() {
        // 5 is the largest priority value among the tasks in this package; the dialog manager
        // decides how values are ordered.
        return 5;
    }
}
