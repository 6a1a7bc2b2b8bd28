package com.ixdarix.knowchat.common.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles a click on one TabNavigatorAdapter title. It reads the adapter's ViewPager when tapped
 * and, if one is set, jumps to this title's index. The Sensors Data click event is reported in
 * every case, including when no pager is bound.
 */
class TabTitleClickListener implements View.OnClickListener {
    final TabNavigatorAdapter adapter;
    final int index;

    TabTitleClickListener(TabNavigatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (adapter.mViewPager != null) {
            adapter.mViewPager.setCurrentItem(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
