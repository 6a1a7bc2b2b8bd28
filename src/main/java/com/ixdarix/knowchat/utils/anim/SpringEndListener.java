/*
 * Adapter that forwards the support animation end event to SpringAnimation2.onAnimEnd.
 */
package com.ixdarix.knowchat.utils.anim;

import android.support.animation.DynamicAnimation;

/**
 * 弹簧动画结束时通知 SpringAnimation2 的监听
 */
class SpringEndListener implements DynamicAnimation.OnAnimationEndListener {

    final SpringAnimation2 animation;

    SpringEndListener(SpringAnimation2 animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation dynamicAnimation, boolean canceled, float value, float velocity) {
        // canceled, value and velocity are not passed on, so a cancelled run looks like a finished
        // one.
        animation.onAnimEnd();
    }
}
