/*
 * Click handler that finds the vpNotice pager in the notice fragment's root view and moves it to
 * page POSITION_GUARD.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 消息页守护榜入口：切到“守护”页
 */
class VideoInfoSuccessListener implements View.OnClickListener {
    /**
     * Pager index of the guard page; it must match the page order the notice fragment gives its
     * pager.
     */
    static final int POSITION_GUARD = 4;

    final NoticeFragment fragment;

    VideoInfoSuccessListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The pager is looked up on each click rather than cached, so it comes from whatever root
        // view the fragment holds at that moment.
        ViewPager pager = (ViewPager) fragment.getRootView().findViewById(R.id.vpNotice);
        pager.setCurrentItem(POSITION_GUARD);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
