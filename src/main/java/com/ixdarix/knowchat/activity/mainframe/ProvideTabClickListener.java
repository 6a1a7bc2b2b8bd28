/*
 * Click handler for one second-level title in the provide fragment. Tapping the city title while
 * it is already selected opens the city picker. Any other tap switches the fragment to that
 * position and records tab end, tab start and tab change statistics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.StatisticsManager;

class ProvideTabClickListener implements View.OnClickListener {
    ProvideTabClickListener(TitleNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final TitleNavigatorAdapter adapter;
    final int position;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only index 1 with mCurPosition already 1 opens showCityDialog; tapping index 1 from
        // position 0 switches tabs instead.
        if (1 == adapter.fragment.mCurPosition && position == 1) {
            adapter.fragment.showCityDialog();
        } else {
            // End is tracked before changeFragment and start after it, so getTabName() reports the
            // old tab first and then the new one.
            StatisticsManager.trackMainTabEnd(adapter.fragment.getTabName());
            adapter.fragment.changeFragment(position);
            StatisticsManager.trackMainTabStart(adapter.fragment.getTabName());
            StatisticsManager.trackMainTabChange();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
