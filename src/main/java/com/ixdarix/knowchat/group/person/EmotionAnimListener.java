/*
 * Finishes the slide-and-fade of the emotion caption. When the animation ends, it moves the text
 * view back to its place, makes it fully opaque and sets the next text, so the swap happens while
 * the old text is invisible.
 */
package com.ixdarix.knowchat.group.person;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EmotionAnimListener extends AnimatorListenerAdapter {

    final PersonImageFragment fragment;
    final String text;

    EmotionAnimListener(PersonImageFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.mTvImageText.setTranslationY(0);
        fragment.mTvImageText.setAlpha(1);
        fragment.mTvImageText.setText(text);
    }

}
