/*
 * Closes the recording screen by finishing the fragment's host activity, then reports the click to
 * the analytics helper.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 关闭页面
 */
class CloseClickListener implements View.OnClickListener {
    final SoundRecordFragment fragment;

    CloseClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Valid only while the fragment is attached, because getActivity returns null once it is
        // detached.
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
