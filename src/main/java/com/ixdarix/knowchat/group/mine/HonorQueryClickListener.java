/*
 * Click handler that starts HonorQueryWebviewActivity from the fragment's activity and then
 * records the click with SensorsDataAutoTrackHelper.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorQueryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HonorQueryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        // Tracking runs after startActivity, so an exception while starting the activity skips the
        // analytics event.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
