/*
 * A tap on the empty-feed view reloads the feed from the first page through initVideos, then
 * reports the click to the Sensors Analytics SDK.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 无视频状态 重试
 *
 */
class EmptyRetryListener implements View.OnClickListener {

    final CommonVideoFragment fragment;

    EmptyRetryListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.initVideos();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
