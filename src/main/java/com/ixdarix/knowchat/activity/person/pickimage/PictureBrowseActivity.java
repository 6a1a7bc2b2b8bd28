/*
 * Full-screen image viewer. It reads the URL list and starting index from the intent and pages
 * through the images with PictureBrowseAdapter. PictureIndexListener keeps the "n/total" counter
 * in step on each page change. Each page uses this activity as its click listener, so tapping an
 * image closes the viewer.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 图片查看：extras "imageUrls" 图片地址，"imageIndex" 初始位置，"enterType" 来源（自己的主页为 HomePage）
 */
public class PictureBrowseActivity extends BaseActivity {

    public enum EnterType {
        HomePage
    }

    ArrayList<String> mImageUrls;
    TextView mTvPictureIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_browse);
        mImageUrls = getIntent().getStringArrayListExtra("imageUrls");
        // A missing extra becomes an empty list, so the adapter and counter get a list instead of
        // null.
        if (mImageUrls == null) {
            mImageUrls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("imageIndex", 0);

        mTvPictureIndex = findViewById(R.id.tv_picture_index);
        ViewPager viewPager = findViewById(R.id.vp_picture_browse);
        viewPager.setAdapter(new PictureBrowseAdapter(this, mImageUrls));
        viewPager.addOnPageChangeListener(new PictureIndexListener(this));
        // Moving to the current item does not report a page change, so an index of 0 would leave
        // the counter unset.
        viewPager.setCurrentItem(index);
        // Sets the counter directly for the starting page, whatever index was passed.
        onShowIndex(index);
    }

    final void onShowIndex(int position) {
        // Shows a 1-based position, so position 2 of 5 images reads "3/5".
        mTvPictureIndex.setText((position + 1) + "/" + mImageUrls.size());
    }

    @Override
    public void onClick(View v) {
        // 点击图片关闭
        finish();
    }
}
