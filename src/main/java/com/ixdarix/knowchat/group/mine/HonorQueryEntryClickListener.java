/*
 * Click handler that opens HonorQueryWebviewActivity and does exactly what HonorQueryClickListener
 * does, so either one can be attached to a view.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorQueryEntryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HonorQueryEntryClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //跳转到荣耀查询界面
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        // The click is reported only after the activity launch has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
