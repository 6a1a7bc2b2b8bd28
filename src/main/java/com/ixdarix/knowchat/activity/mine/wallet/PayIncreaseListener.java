/*
 * Reads the server's reply to the post-payment increase query for RechargePayWayActivity and
 * closes the page only when the payment is confirmed.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 微信支付后查询到账的响应: 到账则返回充值页 (RESULT_OK), 未支付则余额不变 </p>
 */
class PayIncreaseListener implements Response.Listener {
    final RechargePayWayActivity activity;

    PayIncreaseListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        BaseResponse baseResponse = BaseResponse.parse((String) obj);
        // Hidden first because send showed it, so it clears on both outcomes.
        activity.loadingView.setVisibility(View.GONE);
        // A null parse, a null flag, or any flag not starting with #SUCCESS# counts as unpaid and
        // keeps the page open.
        if (baseResponse != null && baseResponse.returnFlag != null
                && baseResponse.returnFlag.startsWith("#SUCCESS#")) {
            ToastUtils.show(activity, R.string.kc_recharge_success);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.show(activity, R.string.kc_recharge_unpaid);
        }
    }
}
