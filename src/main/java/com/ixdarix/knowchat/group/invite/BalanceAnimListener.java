/*
 * Animator listener that shows the fragment's balance-change label when an animation starts. When
 * it ends, the label is hidden, its vertical offset is reset, and an optional follow-up callback
 * runs.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * BalanceAnimListener:账户余额改变动画监听器
 */

class BalanceAnimListener extends AnimatorListenerAdapter {

    private final InviteRewardFragment fragment;
    private final AnimEndCallback callback;

    BalanceAnimListener(InviteRewardFragment fragment, AnimEndCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.mTvChangeBalance.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.mTvChangeBalance.setVisibility(View.INVISIBLE);
        // Clearing the translation puts the label back at its laid-out position, so the next run
        // does not start where this one stopped.
        fragment.mTvChangeBalance.setTranslationY(0);
        // A null callback means nothing is chained after this animation.
        if (null != callback) {
            callback.onFinished();
        }
    }
}
