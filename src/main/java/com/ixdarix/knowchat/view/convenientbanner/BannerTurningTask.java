/*
 * Turns the banner one page, then reposts itself after mAutoTurningTime.
 */
package com.ixdarix.knowchat.view.convenientbanner;

/**
 * 自动翻页：翻一页后按间隔再次执行，直到 stopTurning
 */
class BannerTurningTask implements Runnable {

    final ConvenientBanner<?> banner;

    BannerTurningTask(ConvenientBanner<?> banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // When mTurning is false nothing is reposted, ending the chain.
        if (banner.mTurning) {
            banner.turnToNext();
            banner.postDelayed(this, banner.mAutoTurningTime);
        }
    }
}
