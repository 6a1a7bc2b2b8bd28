/*
 * Click handler for one title tab, created with its index fixed. It moves the fragment's pager to
 * that index, then reports the click to the analytics SDK.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 标题页签点击事件
 */

class TabClickListener implements View.OnClickListener {
    final TitleNavigatorAdapter adapter;
    final int position;

    TabClickListener(TitleNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        adapter.fragment.vpNearby.setCurrentItem(position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
