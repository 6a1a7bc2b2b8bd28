/*
 * Runs when the words-switch button's click animation ends and calls the fragment's onPollSong,
 * whether or not the animation was canceled.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.support.animation.DynamicAnimation;

class WordsSwitchAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    final WordsSwitchClickListener clickListener;

    WordsSwitchAnimationEndListener(WordsSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        clickListener.fragment.onPollSong();
    }
}
