package com.ixdarix.knowchat.view.convenientbanner;

import android.view.View;

/**
 * 为 ConvenientBanner 创建每一页: getLayoutId 的布局填充后交给 createHolder.
 */
public interface HolderCreator {

    BannerHolder createHolder(View itemView);

    int getLayoutId();
}
