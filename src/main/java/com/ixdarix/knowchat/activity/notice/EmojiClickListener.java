/*
 * One listener per emoji view: a click passes the emoji string it was built with to the module's
 * EventListener.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {
    private final NoticeEmojiModule.EventListener listener;
    private final String emoji;

    EmojiClickListener(NoticeEmojiModule.EventListener listener, String emoji) {
        this.listener = listener;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        listener.onEmojiClick(emoji);
    }
}
