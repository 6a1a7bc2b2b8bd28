/*
 * Tapping the activity title toggles the record-type panel of the hosted fragment, then reports
 * the click to the analytics helper.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TitleClickListener implements View.OnClickListener {

    final WalletRecordActivity mActivity;

    TitleClickListener(WalletRecordActivity activity) {
        mActivity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

         // mRecordFragment is set in createFragment; until then a click is only reported.
         if (mActivity.mRecordFragment != null) {
             mActivity.mRecordFragment.onSwitchWalletRecord();
         }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
