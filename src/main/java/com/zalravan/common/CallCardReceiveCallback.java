/*
 * Parses the reply to a claim with CallCard.parse and shows its returnText as a toast.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.call.CallCard;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 幸运红包领取结果：提示服务器返回的文字
 */
class CallCardReceiveCallback implements Response.Listener<String> {
    private final NimVideoCallingFragment fragment;

    CallCardReceiveCallback(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        com.ixdarix.knowchat.entity.BaseResponse card = CallCard.parse(response);
        // Nothing is shown when parsing yields null or the fragment no longer has an activity,
        // because the toast needs that activity as its context.
        if (card != null && fragment.getActivity() != null) {
            ToastUtils.show(fragment.getActivity(), card.returnText);
        }
    }
}
