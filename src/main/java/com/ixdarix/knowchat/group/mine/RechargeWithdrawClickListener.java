/*
 * Click handler shared by the recharge and withdraw actions. A flag fixed at construction picks
 * which fragment method runs.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RechargeWithdrawClickListener implements View.OnClickListener {

    final MineFragment fragment;
    final boolean isRecharge;

    RechargeWithdrawClickListener(MineFragment fragment, boolean isRecharge) {
        this.fragment = fragment;
        this.isRecharge = isRecharge;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // true calls onUserRecharge and false calls onUserWithdraw. WithdrawRechargeClickListener
        // reads its flag the other way round.
        if (isRecharge) {
            fragment.onUserRecharge();
        } else {
            fragment.onUserWithdraw();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
