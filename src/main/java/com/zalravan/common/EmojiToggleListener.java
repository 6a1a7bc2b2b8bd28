/*
 * A click handler that asks NoticeInVideoCallFragment to show or hide its emoji panel.
 */
package com.zalravan.common;

import android.view.View;

class EmojiToggleListener implements View.OnClickListener {
    private final NoticeInVideoCallFragment fragment;

    EmojiToggleListener(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showOrHideEmojiLayout();
    }
}
