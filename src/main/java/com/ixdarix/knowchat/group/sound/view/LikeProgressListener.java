/*
 * Feeds each frame of the like animator into SoundLikeView.setProgress.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ValueAnimator;

/**
 * 喜欢动画进度：交给 SoundLikeView 重画
 */
class LikeProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundLikeView view;

    LikeProgressListener(SoundLikeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because playLikeAnim builds the animator with ofFloat.
        view.setProgress((float) animation.getAnimatedValue());
    }
}
