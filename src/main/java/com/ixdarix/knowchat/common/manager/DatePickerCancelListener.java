/*
 * Reports cancellation to the callback, ignoring which dialog and button triggered it; the
 * callback must not be null.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.DialogInterface;

/**
 * 年月选择"取消".
 */
class DatePickerCancelListener implements DialogInterface.OnClickListener {

    final PauseChoiceListener.DatePickerCallback mCallback;

    DatePickerCancelListener(PauseChoiceListener.DatePickerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mCallback.onDateCancel();
    }
}
