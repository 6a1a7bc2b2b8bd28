/*
 * Reloads the feed from the first page when the retry text in the error view is tapped, then
 * reports the click to the Sensors Analytics SDK.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 加载失败重试
 *
 */
class TryAgainListener implements View.OnClickListener {

    final CommonVideoFragment fragment;

    TryAgainListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.initVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
