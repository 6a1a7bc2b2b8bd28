/*
 * Forwards a click on one banner page to the banner's item click listener, passing the page index
 * fixed at construction.
 */
package com.ixdarix.knowchat.view.convenientbanner;

import android.view.View;

/**
 * Banner 页点击，交给 ConvenientBanner 的 OnBannerItemClickListener
 */
class BannerPageClickListener implements View.OnClickListener {

    final ConvenientBanner<?> banner;
    final int position;

    BannerPageClickListener(ConvenientBanner<?> banner, int position) {
        this.banner = banner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped.
        if (banner.mOnItemClickListener != null) {
            banner.mOnItemClickListener.onItemClick(position);
        }
    }
}
