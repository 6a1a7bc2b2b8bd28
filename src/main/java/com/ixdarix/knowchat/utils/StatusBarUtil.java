/*
 * Makes the status bar transparent with the page drawn underneath it, and sizes a placeholder view
 * at the top of the page to the status bar height so that content is not covered. Both public
 * entry points go through the private setStyle(Activity, String). On devices below Lollipop the
 * window is left unchanged, but setStatusBar still sets the placeholder height.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明状态栏，内容延伸到状态栏下，页面顶部的占位 View 撑开状态栏高度
 */
public class StatusBarUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; getIdentifier returns 0
        // when it is absent, and the height then falls back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设置状态栏样式：透明状态栏，内容延伸到状态栏下，深色图标
     */
    public static void setStyle(Activity activity) {
        // Uses "black", meaning dark icons for pages with a light background.
        setStyle(activity, "black");
    }

    /**
     * 设置透明状态栏，并把占位 View statusBar 的高度设为状态栏高度
     *
     * @param style "black" 为深色状态栏图标（浅色背景页面），其他为浅色图标
     */
    public static void setStatusBar(Activity activity, View statusBar, String style) {
        setStyle(activity, style);
        if (statusBar != null) {
            // LayoutParams are null until the view has a parent, so an unattached placeholder
            // keeps its size.
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            if (params != null) {
                params.height = getStatusBarHeight(activity);
                statusBar.setLayoutParams(params);
            }
        }
    }

    private static void setStyle(Activity activity, String style) {
        // setStatusBarColor and the system-bar background flag need API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared, or the window ignores the status bar color set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // layout insets from changing when the system UI changes.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark icons need API 23; on older versions, and for any style other than "black", the
        // icons stay light.
        if ("black".equals(style) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
