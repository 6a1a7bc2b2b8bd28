/*
 * Handles a tap on a feed tab by moving the horizontal pager to that tab. When the city tab is
 * tapped while it is already showing, it also opens the city picker.
 */
package com.ixdarix.knowchat.group.video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 视频推荐、城市选项卡点击监听
 *
 */
class CityTabClickListener implements View.OnClickListener {

    final CityTabAdapter navigatorAdapter;
    final int position;

    CityTabClickListener(CityTabAdapter navigatorAdapter, int position) {
        this.navigatorAdapter = navigatorAdapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // mCurPosition is kept by VideoPageListener, so this holds only on a second tap of the
        // city tab while it is already selected.
        if (1 == navigatorAdapter.videoFragment.mCurPosition && position == 1) {

            navigatorAdapter.videoFragment.onShowCityDialog();
            navigatorAdapter.videoFragment.mVpVideo.setCurrentItem(position);
        } else {
            navigatorAdapter.videoFragment.mVpVideo.setCurrentItem(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
