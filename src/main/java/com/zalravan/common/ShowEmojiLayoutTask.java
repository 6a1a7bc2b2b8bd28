/*
 * When run, shows the fragment's emoji panel and, if the parent is the calling fragment, resets
 * its notice offset to 0; it does nothing once the fragment has no view, e.g. after teardown.
 */
package com.zalravan.common;

import android.view.View;

class ShowEmojiLayoutTask implements Runnable {
    private final NoticeInVideoCallFragment fragment;

    ShowEmojiLayoutTask(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        fragment.mEmojiLayout.setVisibility(View.VISIBLE);
        if (fragment.getParentFragment() instanceof NimVideoCallingFragment) {
            ((NimVideoCallingFragment) fragment.getParentFragment()).changeNoticeTransY(0);
        }
    }
}
