/*
 * Turns the signed pay reply into a WeChat SDK PayReq and hands it to the activity's wxApi, then
 * reports the recharge through StatisticsManager. The report uses the activity's selectedRecharge
 * and the trade number from the reply. Both branches hide the activity's loading view, and the
 * activity stays open. The listener only hands the request to the SDK and does not see the outcome
 * of the payment.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.network.topack.WeiXinPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * <p>  微信支付请求结果回调监听器 </p>
 */

class WeixinPayResponseListener implements Response.Listener {
    final RechargePayWayActivity activity;

    WeixinPayResponseListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        sendWeixinPayRequest((String) obj);
    }

    /**
     * Only a response that carries a sign becomes a WeChat pay request; without one, nothing is
     * sent and the failure is shown.
     */
    public void sendWeixinPayRequest(String response) {
        WeiXinPaySendIncreaseToPack toPack = WeiXinPaySendIncreaseToPack.parse(response);
        if (toPack.getSign() != null) {
            PayReq request = new PayReq();
            request.appId = toPack.getAppid();
            request.partnerId = toPack.getPartnerid();
            request.prepayId = toPack.getPrepay_id();
            // This fixed value is the package string that the WeChat SDK expects for app payments;
            // it is not taken from the reply.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = toPack.getNoncestr();
            request.timeStamp = toPack.getTimestamp();
            request.sign = toPack.getSign();
            // All the other fields come from the parsed reply, and sendReq passes the request to
            // the WeChat app.
            activity.wxApi.sendReq(request);

            // 统计充值提交
            StatisticsManager.reportRecharge("主动充值", "我的钱包页面", NumberUtils.format(activity.selectedRecharge.total_Fee), NumberUtils.format(activity.selectedRecharge.chargeKnowCoin), "微信", toPack.getOut_trade_no());
            // The loading view is hidden right after dispatch. Unlike the Alipay path, this
            // listener does not finish the activity.
            activity.loadingView.setVisibility(View.GONE);
        } else {
            // 无签名: 与其他失败分支一样收起加载并提示
            activity.loadingView.setVisibility(View.GONE);
            ToastUtils.show(activity, R.string.kc_recharge_fail_wx);
        }
    }
}
