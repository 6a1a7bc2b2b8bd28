/*
 * On each page change of the location pager, ends the analytics timing for the page being left and
 * starts timing for the new page. Both events are tagged with the page title stored in the
 * fragment's locationMoments field.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.support.v4.view.ViewPager;

import com.ixdarix.knowchat.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

class LocationPageListener extends ViewPager.SimpleOnPageChangeListener {
    final DynamicFragment fragment;

    LocationPageListener(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // 结束上一页的统计，再记录新页的位置并开始统计
        Map<String, Object> mapLeave = new HashMap<>();
        mapLeave.put("Location_Moments", fragment.locationMoments);
        AnalyticsUtils.trackEnd("ViewMomentsCards", mapLeave);

        Map<String, Object> mapEnter = new HashMap<>();
        // This runs between the end and start calls, so the end event carries the old title and
        // the start event carries the new one.
        fragment.locationMoments = (String) fragment.mAdapter.getPageTitle(position);
        mapEnter.put("Location_Moments", fragment.locationMoments);
        AnalyticsUtils.setEventProperties("ViewMomentsCards", mapEnter);
        AnalyticsUtils.trackStart("ViewMomentsCards");
    }
}
