/*
 * On any Volley error while submitting a WeChat recharge order, hides the activity's loading view
 * and shows the order-submission failure message. WeixinRechargeOrderListener shows the same text
 * for a non-success reply.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 微信充值下单响应异常监听器 </p>
 */
class WeixinRechargeOrderErrorListener implements Response.ErrorListener {
    final RechargePayWayActivity activity;

    WeixinRechargeOrderErrorListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.kc_recharge_submitorder_fail);
    }
}
