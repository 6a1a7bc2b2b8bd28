/*
 * Holds the pickers themselves, not their values, so the values are read only when the button is
 * pressed.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.DialogInterface;
import android.widget.NumberPicker;

/**
 * 年月选择"确定": 把选中的年和月交给回调.
 */
class DatePickerConfirmListener implements DialogInterface.OnClickListener {

    final NumberPicker mYearPicker;
    final NumberPicker mMonthPicker;
    final PauseChoiceListener.DatePickerCallback mCallback;

    DatePickerConfirmListener(NumberPicker yearPicker, NumberPicker monthPicker,
                              PauseChoiceListener.DatePickerCallback callback) {
        mYearPicker = yearPicker;
        mMonthPicker = monthPicker;
        mCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The month is 1-based as set up by DatePickerDialogUtils, e.g. March arrives as 3, not
        // Calendar's 2.
        mCallback.onDateSet(mYearPicker.getValue(), mMonthPicker.getValue());
    }
}
