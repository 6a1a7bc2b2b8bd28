/*
 * Retry button handler for the config error view: it sends the config and banner requests again
 * through onQueryRecharge, then reports the click to tracking.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RetryClickListener implements View.OnClickListener {
    final RechargeFragment fragment;

    RetryClickListener(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.onQueryRecharge();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
