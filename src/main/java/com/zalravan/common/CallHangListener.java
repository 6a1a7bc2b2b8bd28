package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 结算完成：提示服务器的结果后关闭拨号页 */
class CallHangListener implements Response.Listener<String> {
    private final NimDialerActivity activity;

    CallHangListener(NimDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ToastUtils.show(activity, NimDialerActivity.tag(response, "ReturnText"));
        activity.finish();
    }
}
