/*
 * Inserts a clicked emoji into the notice input at the selection start, that is the cursor, rather
 * than appending it at the end.
 */
package com.zalravan.common;

import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;

class EmojiEventListener implements NoticeEmojiModule.EventListener {
    private final NoticeInVideoCallFragment fragment;

    EmojiEventListener(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmojiClick(String emoji) {
        fragment.mEtVideoCallNotice.getText().insert(fragment.mEtVideoCallNotice.getSelectionStart(), emoji);
    }
}
