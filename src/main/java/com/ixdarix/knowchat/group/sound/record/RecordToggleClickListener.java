/*
 * SoundRecordView installs this on itself. Each click plays the click animation and immediately
 * advances the view's state machine, without waiting for the animation to end, then reports the
 * click.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.ClickAnimations;

class RecordToggleClickListener implements View.OnClickListener {
    final SoundRecordView recordView;

    RecordToggleClickListener(SoundRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ClickAnimations.animate(recordView);
        recordView.onRecordClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
