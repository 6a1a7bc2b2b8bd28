/*
 * Keeps the banner's page dots in step with the pager: each selected page is reported to the
 * banner.
 */
package com.ixdarix.knowchat.view.convenientbanner;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新页码小圆点
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ConvenientBanner<?> banner;

    BannerPageChangeListener(ConvenientBanner<?> banner) {
        this.banner = banner;
    }

    @Override
    public void onPageSelected(int position) {
        // Mapped through getRealPosition before the dots update.
        banner.updateIndicator(banner.getRealPosition(position));
    }
}
