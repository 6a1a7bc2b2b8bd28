/*
 * On a words-switch click, plays the button's click animation and leaves the switch to
 * WordsSwitchAnimationEndListener, which runs once that animation ends, then reports the click to
 * the analytics helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class WordsSwitchClickListener implements View.OnClickListener {
    final SoundRecordFragment fragment;

    WordsSwitchClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickAnimations.animateThen(fragment.mBtnWordsSwitch, new WordsSwitchAnimationEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
