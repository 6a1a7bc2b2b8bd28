/*
 * Applies each frame's float value as the X translation of both the disk image and the needle
 * image, so the two views shift horizontally together from their laid-out position.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

/**
 * 唱片、唱针平移变化监听器
 */
class HeadTranslateXListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment fragment;

    HeadTranslateXListener(SoundItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translateX = (float) animation.getAnimatedValue();
        fragment.mIvDiskShape.setTranslationX(translateX);
        fragment.mIvHead.setTranslationX(translateX);
    }
}
