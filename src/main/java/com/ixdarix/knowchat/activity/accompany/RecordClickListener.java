/*
 * Click handler on the short-video page. It opens the video recording screen from the fragment's
 * activity, then reports the click to the analytics SDK.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;

/**
 * 发了短视频~录制视频事件
 */

class RecordClickListener implements View.OnClickListener {
    final SVideoFragment fragment;

    RecordClickListener(SVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SVideoRecordActivity.start(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
