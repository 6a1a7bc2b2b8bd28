package com.ixdarix.knowchat.common.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles a click on one TitleNavigatorAdapter title. It looks up the adapter's bound ViewPager
 * when tapped and switches to this title's page if one is bound. The Sensors Data click tracking
 * call runs whether or not a pager exists.
 */
class TitleClickListener implements View.OnClickListener {
    final TitleNavigatorAdapter adapter;
    final int index;

    TitleClickListener(TitleNavigatorAdapter adapter, int index) {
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
