/*
 * Receives the year and month chosen in the picker, stores them on the fragment, refreshes the
 * date label and reloads the first page of the current record type.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.ixdarix.knowchat.common.manager.PauseChoiceListener;

class DatePickedListener implements PauseChoiceListener.DatePickerCallback {

    final DatePickerClickListener mOwner;

    DatePickedListener(DatePickerClickListener owner) {
        mOwner = owner;
    }

    @Override
    public void onDateSet(int year, int month) {
        mOwner.mFragment.mCurrentYear = year;
        mOwner.mFragment.mCurrentMonth = month;
        mOwner.mFragment.onShowDate();
        mOwner.mFragment.onQueryRecord(mOwner.mFragment.mRecordType,0,"",0);
    }

    @Override
    public void onDateCancel() {

    }
}
