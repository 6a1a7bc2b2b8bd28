/*
 * Wraps a CommonDialog button click so the caller's listener runs first. The dialog is then
 * dismissed, even when no listener was given.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

/**
 * CommonDialog 按钮点击：先回调外部监听，再关闭对话框
 */
class CommonDialogButtonListener implements View.OnClickListener {

    final CommonDialog dialog;
    final View.OnClickListener listener;

    CommonDialogButtonListener(CommonDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }
}
