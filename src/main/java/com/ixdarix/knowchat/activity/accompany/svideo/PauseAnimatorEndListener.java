/*
 * When the pause icon's fade-in ends, enables the icon and the video surface again so their taps
 * are handled.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 暂停图标显示完毕：恢复点击
 */
class PauseAnimatorEndListener extends AnimatorListenerAdapter {

    final SVideoPlayFragment fragment;

    PauseAnimatorEndListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, because a cancelled animator still calls onAnimationEnd.
        fragment.ivVideoPause.setEnabled(true);
        fragment.textureView.setEnabled(true);
    }
}
