/*
 * Watches the vertical video pager and asks for the next page when the third-to-last video is
 * selected.
 */
package com.ixdarix.knowchat.group.video;

import android.support.v4.view.ViewPager;

import com.ixdarix.knowchat.utils.LogUtils;

/**
 * 视频推荐、城市Viewpager滑动监听
 *
 */
class CommonVideoPageListener implements ViewPager.OnPageChangeListener {

    final CommonVideoFragment fragment;

    CommonVideoPageListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * With 10 videos, selecting position 7 loads more; notifyPosition stops a second request when
     * the user comes back to 7. Once 10 more videos arrive, the trigger moves to position 17.
     */
    @Override
    public void onPageSelected(int position) {
        //下滑加载更多
        if (position == fragment.mMemberVideos.size() - 3 && position != fragment.notifyPosition) {
            /**
             * 记录通知位置
             */
            LogUtils.log("LoadMore ");
            fragment.notifyPosition = position;
            fragment.loadMoreVideo();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
