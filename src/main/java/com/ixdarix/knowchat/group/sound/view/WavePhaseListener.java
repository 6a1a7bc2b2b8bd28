/*
 * Feeds each value of SineWaveView's phase animator into setPhase, which redraws the view.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ValueAnimator;

/**
 * 声波相位动画：把相位交给 SineWaveView 重画
 */
class WavePhaseListener implements ValueAnimator.AnimatorUpdateListener {

    final SineWaveView view;

    WavePhaseListener(SineWaveView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because updateAmplitude builds the animator with ofFloat.
        view.setPhase((float) animation.getAnimatedValue());
    }
}
