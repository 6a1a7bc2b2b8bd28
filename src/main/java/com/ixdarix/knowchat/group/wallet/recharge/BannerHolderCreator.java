/*
 * Factory handed to the banner: it supplies the page layout and builds one
 * AdvertisementBannerHolder per page, sized from the fragment's banner width and height.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.HolderCreator;

class BannerHolderCreator implements HolderCreator {

    final RechargeFragment fragment;

    BannerHolderCreator(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BannerHolder createHolder(View itemView) {
        // Reads mBannerW and mBannerH when the holder is created, so initRechargeBanner must have
        // set them before setPages is called.
        return new AdvertisementBannerHolder(itemView, fragment.mBannerW, fragment.mBannerH);
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_iamge_layout;
    }
}
