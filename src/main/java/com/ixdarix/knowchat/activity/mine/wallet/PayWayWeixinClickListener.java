/*
 * Tap on the WeChat Pay option: starts a WeChat order on RechargePayWayActivity, then logs the
 * click for Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p> 微信支付 </p>
 */
class PayWayWeixinClickListener implements View.OnClickListener {
    final RechargePayWayActivity activity;

    PayWayWeixinClickListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This only queues the order request; the rest of the payment continues in response
        // callbacks.
        activity.submitWeixinOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
