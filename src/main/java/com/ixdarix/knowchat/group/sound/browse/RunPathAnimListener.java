/*
 * Passes the end of the path animation to the fragment together with the id of the item it was
 * created for. Android also calls onAnimationEnd after a cancel, so a cancelled animator still
 * reaches onRunPathAnim.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 行进动画监听器
 */
class RunPathAnimListener extends AnimatorListenerAdapter {
    final long itemId;
    final SoundItemFragment fragment;

    RunPathAnimListener(SoundItemFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.onRunPathAnim(itemId);
    }
}
