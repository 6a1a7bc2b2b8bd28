/*
 * Tapping the mask view toggles the record-type panel; since the mask is visible only while the
 * panel is open, this closes it, and the click is then reported.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MaskClickListener implements View.OnClickListener {

    final WalletRecordFragment mFragment;

    MaskClickListener(WalletRecordFragment fragment) {
        mFragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        mFragment.onSwitchWalletRecord();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
