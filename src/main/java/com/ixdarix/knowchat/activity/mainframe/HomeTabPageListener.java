/*
 * Reacts to page changes in the home ViewPager: the sound button is shown only on the tab whose
 * key is 2 and hidden on every other tab. Each change is also recorded as tab statistics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.support.v4.view.ViewPager;

import com.ixdarix.knowchat.bean.HomeTabBean;
import com.ixdarix.knowchat.common.manager.StatisticsManager;

class HomeTabPageListener extends ViewPager.SimpleOnPageChangeListener {
    HomeTabPageListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final HomePageFragment fragment;
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The tab is identified by its bean key, not its position, so reordering mTabList does not
        // change which page shows the sound button.
        int key = fragment.mTabList.get(position).getKey();
        if(key == 2){
            if(fragment.mSoundFragment != null) {
                fragment.mSoundFragment.onUserRecordGuide();
            }
            fragment.onShowSoundButton();
        }else {
            fragment.onHideSoundButton();
        }
        // End is tracked before mCurKey is reassigned and start after it; reversing these steps
        // would pair both events with the same key.
        StatisticsManager.trackHomeTabEnd(fragment.getTabName());
        fragment.mCurKey = key;
        StatisticsManager.trackHomeTabStart(fragment.getTabName());
        StatisticsManager.trackHomeTabChange();
    }
}
