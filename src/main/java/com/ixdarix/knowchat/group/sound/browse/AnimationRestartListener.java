/*
 * Restarts the fragment's mStartAnim every time the animation this listener is attached to ends,
 * so the two animations can run back to back.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationRestartListener extends AnimatorListenerAdapter {

    final SoundBrowseFragment fragment;

    AnimationRestartListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 动画结束后，重新播放mStartAnim
        fragment.mStartAnim.start();
    }
}
