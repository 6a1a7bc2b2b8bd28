/*
 * Once the popup menu closes, clears the highlight that was set on the view when it was
 * long-pressed.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 菜单关闭：恢复长按时高亮的背景
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DynamicBaseAdapter adapter;
    final View view;

    PopupDismissListener(DynamicBaseAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onDismiss() {
        // Sets transparent rather than restoring a saved color, so the view is expected to have
        // had no background before.
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
