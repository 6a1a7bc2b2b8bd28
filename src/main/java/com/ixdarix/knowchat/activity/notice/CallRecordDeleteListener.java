/*
 * Handles the server reply to a delete-call-record request. The body is parsed into a
 * BaseResponse; on success the row at the stored adapter position is removed, and otherwise the
 * user sees a toast. A reply that can't be parsed is reported under "14_101", the same tag the
 * error listener uses.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.CallRecordEntity;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Delete call record response listener
 *
 */
class CallRecordDeleteListener implements Response.Listener<String> {

    // CallRecordsFragment
    final CallRecordsFragment fragment;
    // Item position
    final int position;
    // CallRecordEntity
    final CallRecordEntity callRecord;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     * @param position Item position
     * @param callRecord CallRecordEntity
     */
    CallRecordDeleteListener(CallRecordsFragment fragment, int position, CallRecordEntity callRecord) {
        this.fragment = fragment;
        this.position = position;
        this.callRecord = callRecord;
    }

    @Override
    public void onResponse(String s) {
        handleDeleteResponse(s);
    }

    /**
     * Handler delete call record response
     *
     * @param response Server response
     */
    public void handleDeleteResponse(String response) {
        BaseResponse baseResponse = BaseResponse.parseResponse(response);
        if (baseResponse != null){
            String resultCode = baseResponse.resultCode;
            String resultMsg = StringUtils.toDisplayText(baseResponse.resultMessage);
            // Any code that starts with "#SUCCESS#" counts as success. A longer code such as
            // "#SUCCESS#x" first shows its message as a toast, while an exact "#SUCCESS#" removes
            // the row silently.
            if (resultCode.startsWith("#SUCCESS#")){
                if (!"#SUCCESS#".equals(resultCode)) {
                    ToastUtils.show(fragment.mContext, resultMsg);
                }
                fragment.mAdapter.remove(position);
            } else {
                // A bare "#FAILURE#" replaces the server text with a fixed local message.
                if ("#FAILURE#".equals(resultCode)){
                    resultMsg ="删除失败";
                }
                ToastUtils.show(fragment.mContext, resultMsg);
            }
        } else {
            BaseResponse.reportParseError(fragment.mContext, "14_101");
        }
    }
}
