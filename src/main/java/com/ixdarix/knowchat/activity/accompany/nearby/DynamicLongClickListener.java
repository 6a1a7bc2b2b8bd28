/*
 * Long-click handler on a dynamic's text. It tints the pressed view grey and asks
 * DynamicBaseAdapter to show the copy menu for the dynamic's content.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.graphics.Color;
import android.view.View;

import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.view.ExpandableTextView;

/**
 * 长按动态文字：高亮文字并弹出复制菜单
 */
class DynamicLongClickListener implements View.OnLongClickListener {
    final DynamicBaseAdapter adapter;
    final ExpandableTextView textView;
    final Dynamic item;

    DynamicLongClickListener(DynamicBaseAdapter adapter, ExpandableTextView textView, Dynamic item) {
        this.adapter = adapter;
        this.textView = textView;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // 菜单关闭时 PopupDismissListener 恢复背景
        v.setBackgroundColor(Color.parseColor("#DDDDDD"));
        adapter.showMenu(v, item.content, "Content");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
