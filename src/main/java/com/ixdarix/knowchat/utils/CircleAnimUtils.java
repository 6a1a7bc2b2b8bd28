/*
 * Builds an unstarted 500 ms circular reveal or hide animator centred on a given point of a view.
 */
package com.ixdarix.knowchat.utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 圆形展开/收起动画
 */
public class CircleAnimUtils {

    private static final long DURATION = 500;

    /**
     * 以 (cx, cy) 为圆心的圆形动画：isClose 为 false 时从 0 展开到覆盖整个 view，为 true 时反向收起
     */
    public static Animator createCircularReveal(View view, boolean isClose, int cx, int cy) {
        // Distance from the centre to the farthest corner, so the circle covers the whole view.
        // Example: a 100x200 view centred at (30, 50) gives hypot(70, 150) ≈ 165.5.
        float maxRadius = (float) Math.hypot(Math.max(cx, view.getWidth() - cx), Math.max(cy, view.getHeight() - cy));
        Animator animator = isClose
                ? ViewAnimationUtils.createCircularReveal(view, cx, cy, maxRadius, 0)
                : ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, maxRadius);
        animator.setDuration(DURATION);
        return animator;
    }
}
