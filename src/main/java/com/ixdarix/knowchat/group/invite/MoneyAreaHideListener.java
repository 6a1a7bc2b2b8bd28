/*
 * Animator listener that, when the money-area animation ends, hides the money area and resets the
 * offsets of its children. It then starts the fragment's balance animation with the stored balance
 * and callback, so the two animations always run in that order.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * MoneyAreaHideListener:动画结束时隐藏钱区域的监听器
 */

class MoneyAreaHideListener extends AnimatorListenerAdapter {

    private final InviteRewardFragment fragment;
    private final String balance;
    private final AnimEndCallback callback;

    MoneyAreaHideListener(InviteRewardFragment fragment, String balance, AnimEndCallback callback) {
        this.fragment = fragment;
        this.balance = balance;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 隐藏钱区域并复位其子View的位置，然后执行余额动画
        fragment.mRlMoneyArea.setVisibility(View.INVISIBLE);
        // The children are reset one by one because the animation moves each of them. Without
        // this, the next showing would begin from their final offsets.
        for (int i = 0; i < fragment.mRlMoneyArea.getChildCount(); i++) {
            View child = fragment.mRlMoneyArea.getChildAt(i);
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
        // This runs after the reset, so the balance animation starts with the money area hidden
        // and back in place.
        fragment.onRunBalanceAnim(balance, callback);
    }
}
