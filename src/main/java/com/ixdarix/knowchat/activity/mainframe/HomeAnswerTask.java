/*
 * Home-tab counterpart of AnswerPageTask. HomeSubjectListListener queues it, and it starts the
 * answer activity from the HomeFragment, passing the subject list as parcelable extras under
 * "SubjectContents".
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;
import android.content.Intent;

import com.ixdarix.knowchat.activity.provide.AnswerActivity;
import com.ixdarix.knowchat.common.priority.ActivityPriorityTask;

import java.util.ArrayList;

class HomeAnswerTask extends ActivityPriorityTask {
    HomeAnswerTask(HomeSubjectListListener homeSubjectListListener, Activity priorityActivity, ArrayList subjects) {
        super(priorityActivity);
        this.homeSubjectListListener = homeSubjectListListener;
        this.subjects = subjects;
    }

    final HomeSubjectListListener homeSubjectListListener;
    final ArrayList subjects;

    @Override
    public void launch() {
        Intent intent2 = new Intent(homeSubjectListListener.fragment.getActivity(), AnswerActivity.class);
        intent2.putParcelableArrayListExtra("SubjectContents", subjects);
        homeSubjectListListener.fragment.startActivity(intent2);
    }

    @Override
    public int getPriority() {
        // Same priority value as AnswerPageTask, so the answer screen ranks the same from either
        // fragment.
        return 5;
    }
}
