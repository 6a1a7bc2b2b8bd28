/*
 * Click handler for the withdraw and recharge actions, where the constructor flag chooses which
 * fragment method runs.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WithdrawRechargeClickListener implements View.OnClickListener{
    final MineFragment fragment;
    final boolean isWithdraw;

    WithdrawRechargeClickListener(MineFragment fragment, boolean isWithdraw) {
        this.fragment = fragment;
        this.isWithdraw = isWithdraw;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // true calls onUserWithdraw and false calls onUserRecharge, the reverse of
        // RechargeWithdrawClickListener. Check which class a button uses before passing the flag.
        if (isWithdraw) {
            fragment.onUserWithdraw();
        } else {
            fragment.onUserRecharge();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
