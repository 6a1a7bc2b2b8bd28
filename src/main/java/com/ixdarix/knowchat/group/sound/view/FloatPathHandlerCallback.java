/*
 * Handler callback behind FloatPathView's note loop: each message emits a note and schedules the
 * next one.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.os.Handler;
import android.os.Message;

/**
 * 放音符的消息：放出 what 号音符，轮到下一个（0→1→2→0）后继续排下一次
 */
class FloatPathHandlerCallback implements Handler.Callback {

    final FloatPathView view;

    FloatPathHandlerCallback(FloatPathView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.emit(msg.what);
        // With three bitmaps, what 2 gives index 0; returning true marks the message as handled.
        view.noteIndex = (msg.what + 1) % view.bitmaps.length;
        view.scheduleNote();
        return true;
    }
}
