/*
 * On a complete-button click, plays the button's click animation and leaves the upload to
 * CompleteAnimationEndListener, which runs once that animation ends; the click is then reported to
 * the analytics helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class CompleteClickListener implements View.OnClickListener {
    final SoundRecordFragment fragment;

    CompleteClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickAnimations.animateThen(fragment.mBtnRecordComplete, new CompleteAnimationEndListener(this));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
