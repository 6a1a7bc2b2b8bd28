/*
 * Opens a year-month picker when the date label is tapped, preset to the fragment's current year
 * and month, with a DatePickedListener that writes the choice back to the fragment; the click is
 * then reported to the analytics helper.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.DatePickerDialogUtils;

class DatePickerClickListener implements View.OnClickListener {

    final WalletRecordFragment mFragment;

    DatePickerClickListener(WalletRecordFragment fragment) {
        mFragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        DatePickerDialogUtils.createDatePickerDialog(mFragment.getActivity(),
                mFragment.mCurrentYear, mFragment.mCurrentMonth,
                new DatePickedListener(this)).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
