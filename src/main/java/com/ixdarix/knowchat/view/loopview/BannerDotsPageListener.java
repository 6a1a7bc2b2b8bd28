/*
 * Marks the dot of the newly selected page, folding the pager page to its data index before
 * selecting it.
 */
package com.ixdarix.knowchat.view.loopview;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新 BannerView 的小圆点
 */
class BannerDotsPageListener extends ViewPager.SimpleOnPageChangeListener {

    final BannerView bannerView;

    BannerDotsPageListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onPageSelected(int position) {
        bannerView.selectDot(bannerView.getRealPosition(position));
    }
}
