/*
 * Loads each carousel image with Glide at the fixed size given at construction, center-cropped.
 * The same drawable is shown while loading and on failure.
 */
package com.ixdarix.knowchat.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.loopview.LoopImageLoader;

/**
 * 个人主页图片轮播的加载器：按轮播区的宽高裁剪居中加载
 */
public class BannerImageLoader implements LoopImageLoader {

    private final int mWidth;
    private final int mHeight;

    public BannerImageLoader(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        // The view's scale type is set as well, so the placeholder and error drawables are also
        // cropped to fill instead of being letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // override makes Glide decode to exactly mWidth×mHeight pixels, e.g. 1080×810, rather than
        // to the view's measured size.
        RequestOptions options = new RequestOptions()
                .override(mWidth, mHeight)
                .centerCrop()
                .placeholder(R.drawable.person_info_photo_bg)
                .error(R.drawable.person_info_photo_bg);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
