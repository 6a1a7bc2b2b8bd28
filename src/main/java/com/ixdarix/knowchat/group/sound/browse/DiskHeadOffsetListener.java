/*
 * Moves the disk image and the needle image together along a PointF animation. On each frame both
 * views are translated by the offset of the current point from a fixed start point.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ValueAnimator;
import android.graphics.PointF;

/**
 * 唱片、唱针整体偏移监听器
 */
class DiskHeadOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Reference point subtracted from every animated value, so the animation's starting point maps
     * to zero translation.
     */
    final PointF startPoint;
    final SoundItemFragment fragment;

    DiskHeadOffsetListener(SoundItemFragment fragment, PointF startPoint) {
        this.fragment = fragment;
        this.startPoint = startPoint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must emit PointF values. For example, start (100, 200) and current (130,
        // 180) give a translation of (30, -20) on both views.
        PointF disPoint = (PointF) animation.getAnimatedValue();
        fragment.mIvDiskShape.setTranslationX(disPoint.x - startPoint.x);
        fragment.mIvDiskShape.setTranslationY(disPoint.y - startPoint.y);
        fragment.mIvHead.setTranslationX(disPoint.x - startPoint.x);
        fragment.mIvHead.setTranslationY(disPoint.y - startPoint.y);
    }
}
