/*
 * Forwards each selected page to the activity so the "n/total" counter follows swipes.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.support.v4.view.ViewPager;

/**
 * 翻页时更新图片序号
 */
class PictureIndexListener extends ViewPager.SimpleOnPageChangeListener {

    final PictureBrowseActivity activity;

    PictureIndexListener(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.onShowIndex(position);
    }
}
