/*
 * Backs a grid of square photo cells: each cell is an ImageView of mPhotoSize by mPhotoSize that
 * Glide fills from the URL at its position, and cells the grid passes back for recycling are
 * reused.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.ixdarix.knowchat.R;

import java.util.List;

/**
 * 动态图片九宫格
 */
class PhotoGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final RequestManager mImageLoader;
    /**
     * Side of each square cell in pixels, since it goes straight into AbsListView.LayoutParams.
     */
    private final int mPhotoSize;
    /**
     * The caller's list itself, not a copy; getCount and getItem read it on every call.
     */
    private final List<String> mPhotos;

    PhotoGridAdapter(Context context, RequestManager imageLoader, int photoSize, List<String> photos) {
        mContext = context;
        mImageLoader = imageLoader;
        mPhotoSize = photoSize;
        mPhotos = photos;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public String getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id only identifies a photo while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is already configured, so only a null convertView gets its scale type
        // and size set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(mPhotoSize, mPhotoSize));
        }
        // Glide replaces any earlier request on the same view, so a reused cell does not flash its
        // old photo; the placeholder shows until the new image arrives.
        mImageLoader.load(getItem(position)).placeholder(R.drawable.common_def_square_70).into(imageView);
        return imageView;
    }
}
