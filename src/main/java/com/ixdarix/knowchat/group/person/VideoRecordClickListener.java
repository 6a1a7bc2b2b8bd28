/*
 * Starts the short video record screen from the person video fragment, then reports the click to
 * the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.person;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;

/*
视频录制点击回调
 */
class VideoRecordClickListener implements View.OnClickListener {

    final PersonVideoFragment fragment;

    VideoRecordClickListener(PersonVideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The launch goes through the fragment's startActivity rather than its activity's, with an
        // explicit intent built from the fragment's host activity.
        fragment.startActivity(new Intent(fragment.getActivity(), SVideoRecordActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
