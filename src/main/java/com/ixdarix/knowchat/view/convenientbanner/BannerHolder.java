package com.ixdarix.knowchat.view.convenientbanner;

import android.view.View;

/**
 * Banner 单页的持有者: 由 HolderCreator 按其布局创建, ConvenientBanner 翻到该页时绑定数据.
 */
public abstract class BannerHolder<T> {

    public final View itemView;

    public BannerHolder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    /**查找页内的控件*/
    protected abstract void initView(View itemView);

    /**绑定该页的数据*/
    public abstract void onBind(T data);
}
