/*
 * Follows page changes of VideoFragment's horizontal pager, pausing the video in the feed being
 * left and resuming the one in the feed now shown.
 */
package com.ixdarix.knowchat.group.video;

import android.support.v4.view.ViewPager;

/**
 * 视频推荐、城市页面滑动监听
 *
 */
class VideoPageListener implements ViewPager.OnPageChangeListener {

    final VideoFragment videoFragment;

    VideoPageListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // mPrePosition takes the old value first. Moving from recommend to city sets it to 0 and
        // mCurPosition to 1, so feed 0 is paused and feed 1 resumed.
        videoFragment.mPrePosition = videoFragment.mCurPosition;
        videoFragment.mCurPosition = position;
        CommonVideoFragment preFragment = (CommonVideoFragment) videoFragment.mVideosFragments
                .get(videoFragment.mPrePosition);
        CommonVideoFragment curFragment = (CommonVideoFragment) videoFragment.mVideosFragments.get(videoFragment
                .mCurPosition);
        preFragment.onVisibleVideoPause();
        curFragment.onVisibleVideoResume();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
