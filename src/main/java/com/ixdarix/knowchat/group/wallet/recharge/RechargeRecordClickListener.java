/*
 * Handles the recharge page's "record" button. It opens the wallet record screen on its recharge
 * tab, then passes the clicked view to the SensorsData auto-track helper so the click is reported.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordActivity;
import com.ixdarix.knowchat.group.wallet.record.WalletRecordFragment;

/**
 * 标题右侧"记录": 打开钱包流水, 先显示充值明细.
 */
class RechargeRecordClickListener implements View.OnClickListener {

    /**
     * Serves as the Context that starts the record screen.
     */
    final RechargeActivity activity;

    RechargeRecordClickListener(final RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tab index is fixed to recharge, so the record screen opens on recharge details no
        // matter which tab was shown last.
        WalletRecordActivity.start(activity, WalletRecordFragment.INDEX_RECHARGE_RECORD);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
