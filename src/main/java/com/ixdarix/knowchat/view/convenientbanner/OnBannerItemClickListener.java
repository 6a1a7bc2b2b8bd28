/*
 * Callback for a tap on a banner page; it receives the tapped item's data index.
 */
package com.ixdarix.knowchat.view.convenientbanner;

/**
 * Banner 页点击，position 为数据列表中的下标
 */
public interface OnBannerItemClickListener {

    void onItemClick(int position);
}
