/*
 * Drives the side effects of the person home reveal animation: the root layout becomes visible as
 * the animation starts, and the bottom area animation is triggered once it ends.
 */
package com.ixdarix.knowchat.group.person;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CircleRevealListener extends AnimatorListenerAdapter{

    final CircleRevealRunnable parent;

    CircleRevealListener(CircleRevealRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        parent.fragment.mFlPersonHomeRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The bottom area animation starts only after the reveal has finished, so the two
        // animations run one after the other.
        parent.fragment.onShowBottomAreaAnim();
    }
}
