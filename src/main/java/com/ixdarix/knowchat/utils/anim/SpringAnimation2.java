/*
 * Drives a view property with the support-library spring physics, described by tension and
 * friction values that are converted to stiffness and damping ratio. start() builds a fresh
 * SpringAnimation each time and attaches a SpringEndListener, which calls back onAnimEnd to notify
 * the optional SpringAnimListener. setListener must be called before start() for onStart to be
 * delivered.
 */
package com.ixdarix.knowchat.utils.anim;

import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.view.View;

/**
 * 以张力/摩擦力（tension/friction）描述的弹簧动画：从 startValue 弹到 endValue
 */
public class SpringAnimation2 {

    private final SpringProperty mProperty;
    private final float mStiffness;
    private final float mDampingRatio;
    private final float mStartValue;
    private final float mEndValue;

    private SpringAnimation mAnimation;
    private SpringAnimListener mListener;

    public SpringAnimation2(SpringProperty property, double tension, double friction, float startValue, float endValue) {
        mProperty = property;
        // 张力/摩擦力换算为刚度与阻尼比
        mStiffness = (float) ((tension - 30.0) * 3.62 + 194.0);
        double damping = (friction - 8.0) * 3.0 + 25.0;
        // The damping ratio is damping / (2*sqrt(stiffness)), with unit mass; for friction 7 with
        // stiffness 230.2 this is 22 / 30.34 ≈ 0.73, a slightly bouncy spring.
        mDampingRatio = (float) (damping / (2 * Math.sqrt(mStiffness)));
        mStartValue = startValue;
        mEndValue = endValue;
    }

    public void start(View view) {
        SpringForce force = new SpringForce(mEndValue).setStiffness(mStiffness).setDampingRatio(mDampingRatio);
        // A new animation replaces any earlier one; only the latest is reachable by cancel().
        mAnimation = new SpringAnimation(view, mProperty.property).setSpring(force);
        mAnimation.setStartValue(mStartValue);
        // 视图先隐藏着完成布局，弹出时显示
        view.setVisibility(View.VISIBLE);
        mAnimation.addEndListener(new SpringEndListener(this));
        // onStart fires before the animation actually starts, on the calling thread.
        if (mListener != null) {
            mListener.onStart();
        }
        mAnimation.start();
    }

    public void setListener(SpringAnimListener listener) {
        mListener = listener;
    }

    /**
     * Does nothing if start() was never called.
     */
    public void cancel() {
        if (mAnimation != null) {
            mAnimation.cancel();
        }
    }

    /**
     * Also runs when the animation is cancelled, because SpringEndListener ignores the cancel
     * flag.
     */
    final void onAnimEnd() {
        if (mListener != null) {
            mListener.onEnd();
        }
    }
}
