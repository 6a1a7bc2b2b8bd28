/*
 * Makes the Enter key in the comment input act like tapping send, by calling the dialog's onClick
 * with its send view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.KeyEvent;
import android.view.View;

import com.ixdarix.knowchat.R;

/**
 * 竞猜输入框：软键盘回车等同点发送
 */
class CommentInputKeyListener implements View.OnKeyListener {

    final CommentInputDialog dialog;

    CommentInputKeyListener(CommentInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter sends, so one press sends once; the key-down returns false and
        // goes on to the field.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.onClick(dialog.findViewById(R.id.tvSend));
            return true;
        }
        return false;
    }
}
