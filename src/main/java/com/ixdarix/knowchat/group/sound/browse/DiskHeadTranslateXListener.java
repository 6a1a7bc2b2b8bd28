/*
 * Slides the disk and needle images horizontally in step, writing each frame's float value
 * straight into both views' X translation as an absolute offset rather than a delta.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;

/**
 * 唱片、唱针平移变化监听器
 */
class DiskHeadTranslateXListener implements ValueAnimator.AnimatorUpdateListener {

    final SoundItemFragment fragment;

    DiskHeadTranslateXListener(SoundItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float translateX = (float) animation.getAnimatedValue();
        fragment.mIvDiskShape.setTranslationX(translateX);
        fragment.mIvHead.setTranslationX(translateX);
    }
}
