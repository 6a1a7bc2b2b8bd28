/*
 * Handles the server reply to a call verification request. When the parsed result code is exactly
 * "#SUCCESS#", the returned token and the stored call are passed to the fragment to start the
 * call. Any other code shows the server's message, and an unparseable reply shows a server-busy
 * toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.call.CallVerifyResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Start call response listener
 *
 */
class StartCallResponseListener implements Response.Listener<String> {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    // KnowCall
    final KnowCall call;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     * @param call KnowCall
     */
    StartCallResponseListener(CallRecordsFragment fragment, KnowCall call) {
        this.fragment = fragment;
        this.call = call;
    }

    @Override
    public void onResponse(String string) {
        handleStartCallResponse(string);
    }

    /**
     * Handler start call resource response
     *
     * @param response Server response
     */
    public void handleStartCallResponse(String response) {
        CallVerifyResponse request = CallVerifyResponse.parse(response);
        if (request != null){
            String resultCode = request.resultCode;
            String resultMsg = StringUtils.toDisplayText(request.resultMessage);
            String token = request.token;
            // 若请求成功则调用打电话方法
            if ("#SUCCESS#".equals(resultCode)){
                // Unlike the delete and list handlers, only an exact "#SUCCESS#" counts here. A
                // code such as "#SUCCESS#x" goes to the message branch instead.
                fragment.startCall(call, token);

            } else {
                ToastUtils.show(fragment.mContext, resultMsg);
            }
        } else {
            ToastUtils.show(fragment.mContext, R.string.kc_response_server_busy);
        }
    }
}
