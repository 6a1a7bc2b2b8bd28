/*
 * Hides the cover image when the player reports its first rendered frame, so the cover fills the
 * screen until video appears.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * 第一帧画面出现：隐藏封面
 */
class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

    final SVideoPlayFragment fragment;

    FirstFrameListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstFrameStart() {
        // Null-checked because the callback can arrive when the fragment has no cover view.
        if (fragment.ivCover != null) {
            fragment.ivCover.setVisibility(View.GONE);
        }
    }
}
