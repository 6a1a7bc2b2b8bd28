/*
 * Receives network failures of the delete-call-record request. The error is passed, tagged
 * "14_101", to the shared request-error reporter with the fragment's context. Nothing is removed
 * from the adapter here, so the row stays as it was when the request fails.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.CallRecordEntity;

/**
 * Delete call record response error listener
 *
 */
class CallRecordDeleteErrorListener implements Response.ErrorListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;
    // CallRecordEntity
    final CallRecordEntity callRecord;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     * @param callRecord CallRecordEntity
     */
    CallRecordDeleteErrorListener(CallRecordsFragment fragment, CallRecordEntity callRecord) {
        this.fragment = fragment;
        this.callRecord = callRecord;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.reportRequestError(fragment.mContext, "14_101", error);
    }
}
