/*
 * Makes the current item's root view visible as soon as the attached animation starts, so the item
 * is on screen for the whole animation rather than only after it ends.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 展示当前唱片
 */
class ShowRootItemListener extends AnimatorListenerAdapter {

    final SoundItemFragment fragment;

    ShowRootItemListener(SoundItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.mRootSoundItem.setVisibility(View.VISIBLE);
    }
}
