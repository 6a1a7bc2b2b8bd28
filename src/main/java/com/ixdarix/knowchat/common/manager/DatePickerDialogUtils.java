/*
 * Places two NumberPickers side by side in an AlertDialog and returns it unshown, so the caller
 * must call show(). The pickers are handed to the confirm listener, which reads them when the user
 * taps.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * 年月选择对话框: 年份从五年前到今年, 月份 1-12; 确定回调 onDateSet(年, 月), 取消回调 onDateCancel.
 */
public class DatePickerDialogUtils {

    /** 可选的最早年份距今年数 */
    private static final int YEAR_SPAN = 5;

    public static Dialog createDatePickerDialog(Activity activity, int year, int month,
                                                PauseChoiceListener.DatePickerCallback callback) {
        // For a current year N, the picker offers N-5 through N, which is six years.
        int currentYear = PauseChoiceListener.getCurrentYear();
        NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(currentYear - YEAR_SPAN);
        yearPicker.setMaxValue(currentYear);
        // Set after the bounds so the value is applied against the final range; year and month
        // should already fall inside it.
        yearPicker.setValue(year);
        NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        // Months run 1–12, not 0–11, so callers pass and receive calendar months as people count
        // them.
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.addView(yearPicker);
        content.addView(monthPicker);

        // The title and button texts are fixed strings, not resources. No cancel listener is set,
        // so dismissing with back or an outside tap calls neither onDateSet nor onDateCancel.
        return new AlertDialog.Builder(activity)
                .setTitle("选择月份")
                .setView(content)
                .setPositiveButton("确定", new DatePickerConfirmListener(yearPicker, monthPicker, callback))
                .setNegativeButton("取消", new DatePickerCancelListener(callback))
                .create();
    }
}
