/*
 * Runs when the restart button's click animation ends and returns the fragment to its re-record
 * state, whether or not the animation was canceled.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.support.animation.DynamicAnimation;

class RestartAnimationEndListener implements DynamicAnimation.OnAnimationEndListener {
    final RestartClickListener clickListener;

    RestartAnimationEndListener(RestartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        clickListener.fragment.onReRecordState();
    }
}
