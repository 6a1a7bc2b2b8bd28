/*
 * On a restart-button click, plays the button's click animation and leaves the reset to
 * RestartAnimationEndListener, which runs once that animation ends, then reports the click to the
 * analytics helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class RestartClickListener implements View.OnClickListener {
    final SoundRecordFragment fragment;

    RestartClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickAnimations.animateThen(fragment.mBtnRecordRestart, new RestartAnimationEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
