/*
 * Binds one advertisement to a banner page: the banner framework calls initView to find the page's
 * image view, then onBind for each item, which loads the ad image with Glide at a fixed pixel
 * size, center-cropped, using a local placeholder while loading and on error.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;

public class AdvertisementBannerHolder extends BannerHolder<AdvertisementBean> {

    /**
     * Target pixel size for the loaded image; BannerHolderCreator supplies it from the fragment's
     * computed banner width and height.
     */
    private int mWidth;
    private int mHeight;
    private ImageView mImageView;

    public AdvertisementBannerHolder(View itemView, int width, int height) {
        super(itemView);
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void initView(View itemView) {
        mImageView = (ImageView) itemView.findViewById(R.id.ivImageView);
    }

    @Override
    public void onBind(AdvertisementBean data) {
        RequestOptions options = new RequestOptions()
                .override(mWidth, mHeight)
                .placeholder(R.drawable.adv_bg)
                .error(R.drawable.adv_bg)
                .centerCrop();
        String advImgURL = data.getAdvImgURL();
        Glide.with(mImageView)
                .load(StringUtils.isEmpty(advImgURL) ? R.drawable.adv_bg : advImgURL)
                .apply(options)
                .into(mImageView);
    }
}
