/*
 * Handles the reply to a WeChat recharge order. On a parsed "#SUCCESS#" reply it asks the activity
 * to request a prepay id for the same order id, then logs a SubmitRechargeOrder event with the
 * selected package and the type "微信". Any other reply hides the loading view and shows the
 * submit-failure toast. The loading view stays up on success, for the follow-up request.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.AnalyticsUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 微信充值下单响应监听器 </p>
 */
class WeixinRechargeOrderListener implements Response.Listener {
    final RechargePayWayActivity activity;
    final String orderId;

    WeixinRechargeOrderListener(RechargePayWayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Object obj) {
        onSubmitOrderResponse((String) obj);
    }

    public void onSubmitOrderResponse(String response) {
        BaseResponse baseResponse = BaseResponse.parse(response);
        if (baseResponse != null && "#SUCCESS#".equals(baseResponse.returnFlag)) {
            // The prepay-id request goes out before the analytics event. On this branch the
            // loading view is left visible for that request.
            activity.requestPrepayId(orderId);

            // 帐户充值_充值下单
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("recharge_Scene", "主动充值");
            attributes.put("recharge_Access", "我的钱包页面");
            attributes.put("recharge_Amount", NumberUtils.format(activity.selectedRecharge.total_Fee));
            attributes.put("recharge_SetMeal", NumberUtils.format(activity.selectedRecharge.chargeKnowCoin));
            attributes.put("recharge_Type","微信");
            attributes.put("Recharge_order", orderId);
            AnalyticsUtils.trackEvent("SubmitRechargeOrder", attributes);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            ToastUtils.show(activity, R.string.kc_recharge_submitorder_fail);
        }
    }
}
