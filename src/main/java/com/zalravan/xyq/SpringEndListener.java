/*
 * Chains the next stage when a spring animation ends, even a canceled one. It starts a 1500 ms
 * 0-to-1 ValueAnimator, stores it on the manager in place of any earlier one, and hands this
 * listener to XyqAnimatorListener, which can then reach the same manager and view. No update
 * listener is added, so the animator acts as a timed delay.
 */
package com.zalravan.xyq;

import android.animation.ValueAnimator;
import android.support.animation.DynamicAnimation;
import android.widget.ImageView;

/**
 * 弹出动画结束后停留片刻，再隐藏并放下一个
 */
class SpringEndListener implements DynamicAnimation.OnAnimationEndListener {
    final XyqAnimationManager manager;
    final ImageView view;

    SpringEndListener(XyqAnimationManager manager, ImageView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        manager.animator = ValueAnimator.ofFloat(0f, 1f);
        manager.animator.setDuration(1500);
        manager.animator.addListener(new XyqAnimatorListener(this));
        manager.animator.start();
    }
}
