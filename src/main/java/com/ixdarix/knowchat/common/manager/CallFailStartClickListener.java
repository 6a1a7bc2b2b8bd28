/*
 * Forwards a button click to onCallStart; a null listener turns the click into a no-op instead of
 * a crash.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.ixdarix.knowchat.common.callback.CallStartListener;

/**
 * 通话失败弹框的“继续拨打”
 */
class CallFailStartClickListener implements View.OnClickListener {

    final CallStartListener listener;

    CallFailStartClickListener(CallStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCallStart();
        }
    }
}
