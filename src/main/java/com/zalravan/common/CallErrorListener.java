/*
 * NimDialerActivity.post attaches a new instance of this Volley error handler to every request, so
 * any failed call request shows a network toast and closes the dialer page.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 网络失败：提示后关闭拨号页 */
class CallErrorListener implements Response.ErrorListener {
    private final NimDialerActivity activity;

    CallErrorListener(NimDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(activity, "网络连接失败");
        activity.finish();
    }
}
