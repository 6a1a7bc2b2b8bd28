/*
 * Hides the notice row and the notice list in NoticeInVideoCallFragment.
 */
package com.zalravan.common;

import android.view.View;

class ClearNoticeViewTask implements Runnable {
    private final NoticeInVideoCallFragment fragment;

    ClearNoticeViewTask(NoticeInVideoCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped once the fragment's view is gone, so a post that runs late does not touch views
        // that were torn down.
        if (fragment.getView() == null) return;
        fragment.mLlVideoCallNotice.setVisibility(View.GONE);
        fragment.mRvVideoCallNotice.setVisibility(View.GONE);
    }
}
