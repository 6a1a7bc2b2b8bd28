/*
 * Click handler that switches the main activity to TAB_HOME, then reports the click through the
 * Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 底部菜单：首页
 */
class ProvideClickListener implements View.OnClickListener {
    /**
     * Activity whose bottom tab bar this listener drives.
     */
    final MainFrameActivity activity;

    ProvideClickListener(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.switchTab(MainFrameActivity.TAB_HOME);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
