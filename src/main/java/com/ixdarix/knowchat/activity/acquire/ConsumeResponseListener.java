/*
 * Turns each ConsumeFragment reply into either a state refresh or a toast.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AcquireRequest;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 求聊的查询、发起、撤回的应答：显示我的求聊，失败时提示
 */
class ConsumeResponseListener implements Response.Listener<String> {

    final ConsumeFragment fragment;

    ConsumeResponseListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Replies that arrive after the fragment is detached are dropped before any UI work.
        if (!fragment.isAdded()) {
            return;
        }
        AcquireRequest result = AcquireRequest.parse(response);
        // An unparsable reply shows server busy and leaves the displayed state unchanged.
        if (result == null) {
            ToastUtils.show(fragment.getContext(), R.string.kc_response_server_busy);
        } else if (BaseResponse.isSuccess(result.code)) {
            // On success the page is redrawn from the server's myChatType, so a null or empty type
            // shows the no-request state.
            fragment.showState(result.myChatType);
        } else {
            // On failure the previous state stays on screen and only the message is shown.
            ToastUtils.show(fragment.getContext(), StringUtils.toDisplayText(result.message));
        }
    }
}
