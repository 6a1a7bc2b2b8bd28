/*
 * Turns the WeChat Pay result broadcast into the next step on RechargePayWayActivity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * <p> 微信支付结果 (WXPayEntryActivity 转发的 errCode): 0 成功 → 查询到账, -2 用户取消, 其余失败 </p>
 */
class WeixinPayResultReceiver extends BroadcastReceiver {
    final RechargePayWayActivity activity;

    WeixinPayResultReceiver(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing errCode defaults to -1 and falls into the failure branch.
        int errCode = intent.getIntExtra("errCode", -1);
        if (errCode == 0) {
            // Success reported by the client is not final; the server is queried before the page
            // reports the recharge.
            activity.requestPayIncrease();
        } else if (errCode == -2) {
            ToastUtils.show(activity, R.string.kc_recharge_cancel);
        } else {
            ToastUtils.show(activity, R.string.kc_recharge_fail_wx);
        }
    }
}
