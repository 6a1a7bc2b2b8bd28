/*
 * Applies each animated value as the pause icon's alpha, which produces the fade-in.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.ValueAnimator;

/**
 * 暂停图标渐显
 */
class PauseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SVideoPlayFragment fragment;

    PauseAnimatorUpdateListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw ClassCastException.
        fragment.ivVideoPause.setAlpha((Float) animation.getAnimatedValue());
    }
}
