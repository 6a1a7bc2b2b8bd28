/*
 * Opens the wallet record screen on its withdrawal tab from WeiXinWithdrawActivity, then logs the
 * click for Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordFragment;

/**
 * <p> 提现明细 </p>
 */
class WithdrawRecordClickListener implements View.OnClickListener {
    final WeiXinWithdrawActivity activity;

    WithdrawRecordClickListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The index chooses which record list is shown when the screen opens.
        WalletRecordActivity.start(activity, WalletRecordFragment.INDEX_WITHDRAW_RECORD);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
