/*
 * Tap on the Alipay option: starts an Alipay order on RechargePayWayActivity, then logs the click
 * for Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p> 支付宝支付 </p>
 */
class PayWayAlipayClickListener implements View.OnClickListener {
    final RechargePayWayActivity activity;

    PayWayAlipayClickListener(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This only queues the order request; its result arrives later through the activity's
        // listeners.
        activity.submitAlipayOrder();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
