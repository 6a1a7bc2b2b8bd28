/*
 * Moves one coin view in a straight line toward a target by scaling a fixed pixel offset with the
 * animator's progress, from no shift at fraction 0 to the full offset at fraction 1.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.ValueAnimator;
import android.view.View;

class GoldAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final InviteRewardFragment fragment;
    final int                  transX;
    final int                  transY;
    final View                 childGold;

    GoldAnimatorUpdateListener(InviteRewardFragment fragment, int transX, int transY, View childGold) {
        this.fragment = fragment;
        this.transX = transX;
        this.transY = transY;
        this.childGold = childGold;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animated fraction already has the interpolator applied, so the coin follows its
        // easing; for example, transX 200 at fraction 0.25 gives a 50 px shift.
        float gdX = transX * animation.getAnimatedFraction();
        float gdY = transY * animation.getAnimatedFraction();

        childGold.setTranslationX(gdX);
        childGold.setTranslationY(gdY);
    }
}
