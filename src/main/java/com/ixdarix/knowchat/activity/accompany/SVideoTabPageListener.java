/*
 * Page listener that keeps the SVideoFragment title labels in step with the swiped-to page by
 * passing the selected index to onTabSelected.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.support.v4.view.ViewPager;

/**
 * 小视频推荐/地区翻页：同步标题选中状态
 */
class SVideoTabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final SVideoFragment fragment;

    SVideoTabPageListener(SVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onTabSelected(position);
    }
}
