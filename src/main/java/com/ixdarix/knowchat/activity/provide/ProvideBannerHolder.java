/*
 * One banner page bound to an Advertisement: initView caches the image view with id ivImageView,
 * and each onBind call loads that advertisement's image into it, labels it with advName and
 * replaces its click listener.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;

/**
 * 列表头部横幅的一页：广告图，点击打开广告地址
 */
class ProvideBannerHolder extends BannerHolder<Advertisement> {
    private ImageView mImageView;

    ProvideBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView = (ImageView) itemView.findViewById(R.id.ivImageView);
    }

    @Override
    public void onBind(Advertisement data) {
        // Glide.with(view) ties the load to the view's lifecycle, and loading into the same view
        // again replaces an earlier pending request.
        Glide.with(mImageView).load(data.advImgUrl).into(mImageView);
        mImageView.setContentDescription(data.advName);
        // A new listener on every bind, so a reused page always acts on the data bound last.
        mImageView.setOnClickListener(new ProvideBannerClickListener(data));
    }
}
