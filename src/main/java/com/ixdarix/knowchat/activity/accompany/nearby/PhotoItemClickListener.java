/*
 * Opens the tapped photo of a dynamic full screen: a new Dialog holds a single ImageView that
 * Glide loads from item.photos at the clicked position, and tapping the image closes the dialog.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.entity.Dynamic;

/**
 * 点击动态图片：全屏查看，点击关闭
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicBaseAdapter adapter;
    final Dynamic item;

    PhotoItemClickListener(DynamicBaseAdapter adapter, Dynamic item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The black full-screen theme has no title bar, so the photo covers the whole screen.
        final Dialog dialog = new Dialog(view.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView photo = new ImageView(view.getContext());
        photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photo.setOnClickListener(v -> dialog.dismiss());
        // The grid position indexes item.photos directly, so the grid must list the photos in the
        // same order.
        Glide.with(view).load(item.photos.get(position)).into(photo);
        dialog.setContentView(photo);
        dialog.show();
    }
}
