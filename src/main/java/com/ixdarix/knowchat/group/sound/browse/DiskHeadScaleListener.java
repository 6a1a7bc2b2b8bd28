/*
 * Scales the disk and needle images uniformly on every frame of a float animation, applying the
 * same factor to both axes of both views.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

/**
 * 唱片、唱针缩放变化监听器
 */
class DiskHeadScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment fragment;

    DiskHeadScaleListener(SoundItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit Float values or this cast fails; a value of 1.0 keeps the
        // original size.
        float scaleValue = (float) animation.getAnimatedValue();
        fragment.mIvDiskShape.setScaleX(scaleValue);
        fragment.mIvDiskShape.setScaleY(scaleValue);
        fragment.mIvHead.setScaleX(scaleValue);
        fragment.mIvHead.setScaleY(scaleValue);
    }
}
