/*
 * When the like animation ends, hides the current item's root view and reports this item's id to
 * the parent, which decides what happens next.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 喜爱动画结束监听器
 */
class LikeAnimEndListener extends AnimatorListenerAdapter {
    final long itemId;
    final SoundItemFragment fragment;

    LikeAnimEndListener(SoundItemFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // INVISIBLE keeps the view's layout space, so the surrounding layout does not shift. This
        // also runs on cancel, since Android calls onAnimationEnd after onAnimationCancel.
        fragment.mRootSoundItem.setVisibility(View.INVISIBLE);
        fragment.mParent.onLikeAnimEnd(itemId);
    }
}
