/*
 * Builds spring animations on the view's X and Y scale that start at 0.8 and settle at 1, with
 * medium stiffness and high bounce, so the view overshoots full size before coming to rest. The
 * end listener is attached to the X spring only; both springs share the same settings and start
 * together, so X finishing stands for the whole effect. scale instead plays a fixed 600 ms
 * ObjectAnimator through keyframes given by the caller.
 */
package com.ixdarix.knowchat.common.manager;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.view.View;

/**
 * 点击动效：按下缩小，再以弹簧回弹到原大小；需要时在回弹结束后执行下一步。
 */
public class ClickAnimations {

    /** 按下时缩小到的比例 */
    private static final float PRESSED_SCALE = 0.8f;

    private static final long SCALE_DURATION = 600;

    /** 点击回弹，结束后回调 endListener（可为 null） */
    public static void playClickAnim(View view, DynamicAnimation.OnAnimationEndListener endListener) {
        SpringForce force = new SpringForce(1f)
                .setStiffness(SpringForce.STIFFNESS_MEDIUM)
                .setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY);
        SpringAnimation scaleX = new SpringAnimation(view, DynamicAnimation.SCALE_X).setSpring(force);
        // Y gets its own SpringForce copied from X's stiffness and damping, so both axes move in
        // step.
        SpringAnimation scaleY = new SpringAnimation(view, DynamicAnimation.SCALE_Y)
                .setSpring(new SpringForce(1f).setStiffness(force.getStiffness()).setDampingRatio(force.getDampingRatio()));
        // The start values jump the view straight to 0.8, whatever its current scale is.
        scaleX.setStartValue(PRESSED_SCALE);
        scaleY.setStartValue(PRESSED_SCALE);
        if (endListener != null) {
            scaleX.addEndListener(endListener);
        }
        scaleX.start();
        scaleY.start();
    }

    public static void animateThen(View view, DynamicAnimation.OnAnimationEndListener endListener) {
        playClickAnim(view, endListener);
    }

    public static void playClickAnimation(View view) {
        playClickAnim(view, null);
    }

    public static void animate(View view) {
        playClickAnim(view, null);
    }

    /** 依次缩放到给出的各个比例 */
    public static void scale(View view, float... values) {
        // Each value is a keyframe shared by both axes, e.g. scale(v, 1f, 1.2f, 1f) grows and
        // shrinks back over 600 ms; with a single value, ObjectAnimator animates from the current
        // scale to that value.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, values),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, values));
        animator.setDuration(SCALE_DURATION);
        animator.start();
    }
}
