/*
 * Loads the image at a URL into the image view of one carousel page.
 */
package com.ixdarix.knowchat.view.loopview;

import android.widget.ImageView;

/**
 * BannerView 每页图片的加载方式
 */
public interface LoopImageLoader {

    void displayImage(ImageView imageView, String url);
}
