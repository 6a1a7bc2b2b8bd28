/*
 * Error listener shared by the acquire and consume pages: any Volley failure shows the same
 * timeout toast.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 求聊 / 抢聊请求的网络异常：提示超时
 */
class AcquireErrorListener implements Response.ErrorListener {

    final Context context;

    AcquireErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is never inspected, so a server error status and a real timeout look the same
        // to the user.
        ToastUtils.show(context, R.string.kc_response_http_timeout);
    }
}
