/*
 * Forwards each page selection to the activity's loadMore, which decides whether that position is
 * near enough to the end to fetch more.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.support.v4.view.ViewPager;

/**
 * 详情页翻页：到最后三个时加载更多
 */
class DetailPageListener extends ViewPager.SimpleOnPageChangeListener {

    final SVideoDetailActivity activity;

    DetailPageListener(SVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.loadMore(position);
    }
}
