/*
 * Pager adapter that builds one ImageView per page for a list of URLs. Glide loads each image,
 * using the same drawable as placeholder and error image. Every page forwards clicks to the
 * activity, and pages are removed from the container when the pager destroys them.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;

import java.util.List;

/**
 * 图片查看的分页：每页一张图片，点击交给页面处理
 */
class PictureBrowseAdapter extends PagerAdapter {

    final PictureBrowseActivity activity;
    final List<String> urls;

    PictureBrowseAdapter(PictureBrowseActivity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so the check is plain
        // identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is built for every page the pager asks for; no view is reused.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap goes to the activity's onClick, which finishes it.
        imageView.setOnClickListener(activity);
        // A failed load keeps showing the placeholder background instead of an empty view.
        Glide.with(activity).load(urls.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.person_info_photo_bg).error(R.drawable.person_info_photo_bg))
                .into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
