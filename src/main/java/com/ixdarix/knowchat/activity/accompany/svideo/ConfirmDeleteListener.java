/*
 * Confirm button of the delete dialog: calls the fragment's videoDecrease, which the class comment
 * names as deleting the short video.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

/**
 * 删除确认框：确认删除小视频
 */
class ConfirmDeleteListener implements View.OnClickListener {

    final SVideoPlayFragment fragment;

    ConfirmDeleteListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.videoDecrease();
    }
}
