/*
 * Handles the server reply to an Alipay recharge order. When the reply parses and its flag is
 * "#SUCCESS#", it opens the returned pay URL, with the order id appended, in the web-pay screen,
 * logs a SubmitRechargeOrder analytics event and closes the activity. Any other reply hides the
 * activity's loading view and shows the submit-failure toast. The success branch reads the
 * activity's selectedRecharge, so that field must be set before the order request is sent.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.entity.AlipayRechargeOrderResult;
import com.ixdarix.knowchat.utils.AnalyticsUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 支付宝充值下单响应监听器 </p>
 */
class AlipayRechargeOrderListener implements Response.Listener {
    final RechargePayWayActivity activity;
    final String orderId;

    AlipayRechargeOrderListener(RechargePayWayActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Object obj) {
        // The request must deliver its body as a String; any other type throws ClassCastException
        // here.
        handleAlipayOrderResponse((String) obj);
    }

    public void handleAlipayOrderResponse(String response) {
        AlipayRechargeOrderResult orderResult = AlipayRechargeOrderResult.parse(response);
        if (orderResult != null && "#SUCCESS#".equals(orderResult.returnFlag)) {
            // For example, a payUrl of P and an orderId of 42 give "P?Out_Trade_No=42".
            String url = String.format("%s?Out_Trade_No=%s",orderResult.payUrl, orderId);
            ZFBWapPayActivity.launch(activity, url);

            // 帐户充值_充值下单
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("recharge_Scene", "主动充值");
            attributes.put("recharge_Access", "我的钱包页面");
            attributes.put("recharge_Amount", NumberUtils.format(activity.selectedRecharge.total_Fee));
            attributes.put("recharge_SetMeal", NumberUtils.format(activity.selectedRecharge.chargeKnowCoin));
            attributes.put("recharge_Type","支付宝");
            attributes.put("Recharge_order", orderId);
            AnalyticsUtils.trackEvent("SubmitRechargeOrder", attributes);

            // Finishing right after launch lets the pay screen replace this one, so the loading
            // view needs no hiding on this branch.
            activity.finish();
        } else {
            activity.loadingView.setVisibility(View.GONE);
            ToastUtils.show(activity, R.string.kc_recharge_submitorder_fail);
        }
    }
}
