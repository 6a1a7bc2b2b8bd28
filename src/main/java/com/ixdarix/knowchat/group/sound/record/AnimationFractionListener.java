/*
 * Copies each frame's value from the record view's pulse animator into the view's mAnimFraction
 * and then asks for a redraw, so the pulse drawn while recording follows the animation.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.animation.ValueAnimator;

class AnimationFractionListener implements ValueAnimator.AnimatorUpdateListener {
    final SoundRecordView recordView;

    AnimationFractionListener(SoundRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        recordView.mAnimFraction = (float) animation.getAnimatedValue();
        recordView.postInvalidate();
    }
}
