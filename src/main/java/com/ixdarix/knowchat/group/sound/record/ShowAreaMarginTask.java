/*
 * After layout, makes room for the bottom area. If the space between the show area's bottom and
 * the root's bottom is smaller than the bottom area's height, that height becomes the show area's
 * bottom margin.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.ViewGroup;

class ShowAreaMarginTask implements Runnable {
    final SoundRecordFragment fragment;

    ShowAreaMarginTask(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int topHeight = fragment.mRootView.getHeight() - fragment.mRecordShowArea.getBottom();
        int remain = fragment.mRecordBottomArea.getHeight();
        // Root 1600, show-area bottom 1300 and bottom area 400 give 300 < 400, so the margin
        // becomes 400.
        if (topHeight < remain) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment.mRecordShowArea.getLayoutParams();
            lp.bottomMargin = remain;
            fragment.mRecordShowArea.setLayoutParams(lp);
        }
    }
}
