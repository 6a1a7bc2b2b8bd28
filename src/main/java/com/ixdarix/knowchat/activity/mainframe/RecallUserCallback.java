/*
 * Parses the recall-check response and, when the check succeeded, may queue a ProvideFreeLeadTask
 * on the fragment's dialog manager.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.recall.RecallUserRequest;

/**
 * 回流检测结果：FreeLeadFlag 为 "1" 时排队回流引导框
 */
class RecallUserCallback implements Response.Listener<String> {
    RecallUserCallback(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    final ProvideFragment fragment;

    @Override
    public void onResponse(String response) {
        RecallUserRequest recallUserRequest = RecallUserRequest.parse(response);
        // A null parse result, a code other than "#SUCCESS#", or any flag value other than "1"
        // queues nothing.
        if (recallUserRequest != null && "#SUCCESS#".equals(recallUserRequest.code) && "1".equals(recallUserRequest.freeLeadFlag)) {
            // The task is queued rather than launched directly, so mMainDialogManager decides when
            // the dialog opens.
            fragment.mMainDialogManager.enqueue(new ProvideFreeLeadTask(fragment.getActivity(), recallUserRequest.leadTitle, recallUserRequest.leadContent));
        }
    }
}
