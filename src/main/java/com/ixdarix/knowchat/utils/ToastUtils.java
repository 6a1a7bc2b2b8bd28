/*
 * Shows short toasts and quietly skips a null context or empty text.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示工具
 */
public class ToastUtils {

    /**
     * 显示一段文字，空文字不显示
     */
    public static void show(Context context, String text) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // closing.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示字符串资源
     */
    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // A resource that resolves to an empty string shows nothing, because the text overload
        // filters it.
        show(context, context.getString(resId));
    }
}
