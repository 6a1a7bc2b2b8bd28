/*
 * Click handler that opens HonorQueryWebviewActivity through the fragment's startActivity and then
 * reports the click for analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 聊场荣誉入口（女性用户）：打开荣誉查询网页
 */
class HonorClickListener implements View.OnClickListener {
    final ProvideFragment fragment;

    HonorClickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Launching through the Fragment routes the start via its host, while the Intent itself
        // uses the host Activity as its context.
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
