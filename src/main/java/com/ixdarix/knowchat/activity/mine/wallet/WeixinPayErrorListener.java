/*
 * On any Volley error from the WeChat pay request, hides the activity's loading view and shows the
 * WeChat recharge-failure message, the same text shown when a pay reply carries no sign.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 微信支付请求异常回调监听器 </p>
 */
class WeixinPayErrorListener implements Response.ErrorListener {
    final RechargePayWayActivity activity;

    WeixinPayErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.kc_recharge_fail_wx);
    }
}
