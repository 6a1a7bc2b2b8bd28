/*
 * Opens the browser activity on the main-frame H5 address, using the owning activity's mContext as
 * the launch context, then reports the click to the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

class H5OpenClickListener implements View.OnClickListener {
    final MainFrameActivity activity;

    H5OpenClickListener(MainFrameActivity mainFrameActivity) {
        activity = mainFrameActivity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        BaseBrowserH5Activity.start(activity.mContext, ServerAddress.MAIN_FRAME_H5_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
