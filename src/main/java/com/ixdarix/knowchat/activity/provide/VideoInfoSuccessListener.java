/*
 * Builds banner pages: each page is inflated from banner_iamge_layout and wrapped in a
 * ProvideBannerHolder, which looks up ivImageView, so that layout must contain that id.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.HolderCreator;

/**
 * 列表头部横幅的页面构造：每页一张广告图，点击打开广告地址
 */
class VideoInfoSuccessListener implements HolderCreator {
    final ProvideBaseFragment fragment;

    VideoInfoSuccessListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BannerHolder createHolder(View itemView) {
        return new ProvideBannerHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_iamge_layout;
    }
}
