/*
 * On any Volley error from a recharge request, hides the activity's loading view and shows the
 * HTTP-timeout message. The error is never examined, so every kind of failure gets the timeout
 * text.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 充值请求超时回调监听器 </p>
 */
class RechargeTimeoutErrorListener implements Response.ErrorListener {
    final RechargePayWayActivity activity;

    RechargeTimeoutErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
