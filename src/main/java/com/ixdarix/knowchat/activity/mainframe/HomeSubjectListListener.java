/*
 * Parses a Volley string response as a subject list. On a "#SUCCESS#" code with a non-null list,
 * it queues a HomeAnswerTask on the HomeFragment's dialog manager, so the answer screen opens
 * through the same queue as the other prompts.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.entity.SubjectListResponse;

import java.util.ArrayList;

class HomeSubjectListListener implements Response.Listener {
    HomeSubjectListListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    final HomeFragment fragment;

    @Override
    public void onResponse(Object response) {
        handleSubjectResponse((String) response);
    }

    public void handleSubjectResponse(String subjectData) {
        SubjectListResponse subjectListResponse = SubjectListResponse.parse(subjectData);
        if (subjectListResponse != null && "#SUCCESS#".equals(subjectListResponse.code)) {
            ArrayList<SubjectContent> list = subjectListResponse.subjectContents;
            // An empty but non-null list still queues the task; only a missing list, a null parse
            // or another code is skipped.
            if (list != null) {
                fragment.mMainDialogManager.enqueue(new HomeAnswerTask(this, fragment.getActivity(), list));
            }
        }
    }
}
