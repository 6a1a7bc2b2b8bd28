/*
 * Animator listener that makes the money area visible as the animation starts, so it is not shown
 * before the motion begins.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * MoneyAreaShowListener:动画开始时显示钱区域的监听器
 */

class MoneyAreaShowListener extends AnimatorListenerAdapter {

    private final InviteRewardFragment fragment;

    MoneyAreaShowListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.mRlMoneyArea.setVisibility(View.VISIBLE);
    }
}
