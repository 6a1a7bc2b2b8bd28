/*
 * Handles the call verification reply: a success code starts the call on the fragment with the
 * returned call id and info, a failure shows the server's message, and an unparsed reply shows a
 * server-busy toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.call.CallVerifyRequest;
import com.ixdarix.knowchat.utils.LogUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class StartCallResponseListener implements Response.Listener<String> {

    final SVideoPlayFragment fragment;

    StartCallResponseListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        CallVerifyRequest pack = CallVerifyRequest.parseResponse(response);
        if (pack != null) {
            String responseCode = pack.responseCode;
            String exceptionInfo = StringUtils.toDisplayText(pack.exceptionInfo);
            String callId = pack.callId;

            if("#SUCCESS#".equals(responseCode)){//成功，开始通话
                // startCall receives the call id and call info exactly as parsed from the reply.
                fragment.startCall(callId,pack.callInfo);
            }else {
                ToastUtils.show(fragment.mContext, exceptionInfo);
            }
        } else {
            ToastUtils.show(fragment.mContext, R.string.kc_response_server_busy);
        }
    }
}
