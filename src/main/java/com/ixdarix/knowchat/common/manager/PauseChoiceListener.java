/*
 * Static helpers that reserve room for a translucent status bar under a holder view, plus the
 * current year and month for a year-month picker whose callback interface is declared here.
 * fitStatusBar and adjustHolder both simply call adjustForStatusBar.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.Calendar;

/**
 * 沉浸式状态栏的占位，以及年月选择用到的当前年月和回调。
 */
public class PauseChoiceListener {

    /** 年月选择对话框的回调 */
    public interface DatePickerCallback {
        /** month 为 1-12 */
        void onDateSet(int year, int month);

        void onDateCancel();
    }

    /**
     * 给沉浸式状态栏预留位置：占位 View 的高度设为状态栏高度，容器则加上同样的顶部内边距
     */
    public static void adjustForStatusBar(View holder) {
        if (holder == null) {
            return;
        }
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(holder.getContext());
        if (holder instanceof ViewGroup) {
            // The padding is added on top of the existing padding, so calling this twice on the
            // same container doubles the offset.
            holder.setPadding(holder.getPaddingLeft(), holder.getPaddingTop() + statusBarHeight,
                    holder.getPaddingRight(), holder.getPaddingBottom());
        } else {
            ViewGroup.LayoutParams params = holder.getLayoutParams();
            // A view without layout params, such as one not yet attached to a parent, is left
            // unchanged.
            if (params != null) {
                params.height = statusBarHeight;
                holder.setLayoutParams(params);
            }
        }
    }

    public static void fitStatusBar(View holder) {
        adjustForStatusBar(holder);
    }

    public static void adjustHolder(View holder) {
        adjustForStatusBar(holder);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1-12 */
    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
