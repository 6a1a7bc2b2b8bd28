/*
 * Volley callback for a follow request made from the dynamics list. On success it marks every
 * loaded dynamic by the followed member as followed and redraws the list. A failed reply shows the
 * server's message, and a network error shows a timeout message.
 */
package com.ixdarix.knowchat.activity.accompany;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AttentionRequest;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 关注应答：成功后该会员的动态都隐藏“关注”按钮
 */
class DynamicAttentionListener implements Response.Listener<String>, Response.ErrorListener {
    final DynamicListFragment fragment;
    final String memberId;

    DynamicAttentionListener(DynamicListFragment fragment, String memberId) {
        this.fragment = fragment;
        this.memberId = memberId;
    }

    @Override
    public void onResponse(String response) {
        AttentionRequest result = AttentionRequest.parseResponse(response);
        // A reply that cannot be parsed gives null, and the toast then shows an empty string.
        if (result == null || !BaseResponse.isSuccess(result.responseCode)) {
            ToastUtils.show(fragment.getContext(), result == null ? "" : StringUtils.toDisplayText(result.exceptionInfo));
            return;
        }
        for (Dynamic dynamic : fragment.mAdapter.getData()) {
            // Example: if the followed member has three posts in the list, all three change, not
            // only the one tapped.
            if (memberId.equals(dynamic.userId)) {
                dynamic.relation = "Attention";
            }
        }
        // A full refresh, since the changed rows can be anywhere in the list.
        fragment.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(fragment.getContext(), R.string.kc_response_http_timeout);
    }
}
