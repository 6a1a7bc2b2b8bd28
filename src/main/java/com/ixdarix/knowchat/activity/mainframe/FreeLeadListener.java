/*
 * Volley success listener that parses the raw string response into a RecallUserRequest. When it
 * reports success with the free-lead flag set, it queues a FreeLeadTask on the HomeFragment's
 * dialog manager.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.recall.RecallUserRequest;

class FreeLeadListener implements Response.Listener {
    FreeLeadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void onResponse(Object response) {
        handleFreeLeadResponse((String) response);
    }

    public void handleFreeLeadResponse(String s) {
        RecallUserRequest recallUserRequest = RecallUserRequest.parse(s);
        // All three checks must pass; a null parse result, any other code or a flag other than "1"
        // drops the response with no effect.
        if (recallUserRequest != null && "#SUCCESS#".equals(recallUserRequest.code) && "1".equals(recallUserRequest.freeLeadFlag)) {
            fragment.mMainDialogManager.enqueue(new FreeLeadTask(this, fragment.getActivity(), recallUserRequest));
        }
    }
}
