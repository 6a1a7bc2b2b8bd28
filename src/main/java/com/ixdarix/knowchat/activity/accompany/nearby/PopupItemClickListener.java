/*
 * Handles the popup menu's copy action: puts the given text on the system clipboard, labelled with
 * contentType, and confirms with a toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 菜单“复制”：把内容放进剪贴板
 */
class PopupItemClickListener implements ContextMenuPopup.OnMenuItemClickListener {
    final DynamicBaseAdapter adapter;
    /**
     * Used only as the ClipData label, which describes the clip and is not part of the pasted
     * text.
     */
    final String contentType;
    final View view;

    PopupItemClickListener(DynamicBaseAdapter adapter, String contentType, View view) {
        this.adapter = adapter;
        this.contentType = contentType;
        this.view = view;
    }

    @Override
    public void onCopy(String content) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the clipboard before.
        clipboard.setPrimaryClip(ClipData.newPlainText(contentType, content));
        ToastUtils.show(view.getContext(), R.string.dynamic_copied);
    }
}
