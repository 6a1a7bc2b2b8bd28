/*
 * Opens the emotion status selection screen from the person emotion fragment, sends a statistics
 * event tagged with the person home page label, then tracks the click.
 */
package com.ixdarix.knowchat.group.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.group.emotion.SelectEmotionActivity;

/*
情感状态点击回调
 */
class EmotionClickListener implements View.OnClickListener {

    final PersonEmotionFragment fragment;

    EmotionClickListener(PersonEmotionFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SelectEmotionActivity.start(fragment.getActivity());
        // The event is sent right after the start request, so it is recorded whether or not the
        // new screen finishes opening.
        StatisticsManager.track("个人主页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
