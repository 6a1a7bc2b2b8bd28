/*
 * Handles the call-verify reply sent before grabbing a chat: on success it passes the call id to
 * AcquireFragment.grab, otherwise it shows a message.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireInfo;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.call.CallVerifyRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 抢聊前的通话校验应答：通过则抢下这条求聊，否则提示原因
 */
class AcquireCallVerifyListener implements Response.Listener<String> {

    final AcquireFragment fragment;
    final AcquireInfo info;

    AcquireCallVerifyListener(AcquireFragment fragment, AcquireInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onResponse(String response) {
        // A reply that arrives after the fragment is detached is dropped, since getContext could
        // then be null.
        if (!fragment.isAdded()) {
            return;
        }
        CallVerifyRequest pack = CallVerifyRequest.parseResponse(response);
        // An unparsable reply shows the server-busy text.
        if (pack == null) {
            ToastUtils.show(fragment.getContext(), R.string.kc_response_server_busy);
        } else if (BaseResponse.isSuccess(pack.responseCode)) {
            // The call id from the verify reply goes to grab together with the request info.
            fragment.grab(info, pack.callId);
        } else {
            // A failure code shows the server's exceptionInfo through toDisplayText.
            ToastUtils.show(fragment.getContext(), StringUtils.toDisplayText(pack.exceptionInfo));
        }
    }
}
