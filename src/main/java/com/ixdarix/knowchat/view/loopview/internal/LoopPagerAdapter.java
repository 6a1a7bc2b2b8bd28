/*
 * Concrete carousel adapter in which each page is one full-size, center-cropped ImageView. The
 * page's image comes from the loader, using the URL at the page's item index.
 */
package com.ixdarix.knowchat.view.loopview.internal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdarix.knowchat.view.loopview.LoopImageLoader;

/**
 * 图片轮播的页：每页一张图，由 LoopImageLoader 加载
 */
public class LoopPagerAdapter extends BaseLoopAdapter {

    /**
     * 一页：图片控件与它在数据中的下标
     */
    public static class LoopViewHolder {
        /**
         * The same view as imageView; the base adapter adds it to the pager and removes it.
         */
        public final View itemView;
        public final ImageView imageView;
        /**
         * Item index, set by the base adapter before binding.
         */
        public int position;

        public LoopViewHolder(ImageView imageView) {
            this.itemView = imageView;
            this.imageView = imageView;
        }
    }

    private LoopImageLoader mImageLoader;

    public void setImageLoader(LoopImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    @Override
    protected LoopViewHolder onCreateViewHolder(ViewGroup container) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new LoopViewHolder(imageView);
    }

    @Override
    protected void onBindViewHolder(LoopViewHolder holder, int position) {
        // Without a loader the page stays blank; pages created after setImageLoader use the new
        // loader.
        if (mImageLoader != null) {
            mImageLoader.displayImage(holder.imageView, mData.get(position));
        }
    }
}
