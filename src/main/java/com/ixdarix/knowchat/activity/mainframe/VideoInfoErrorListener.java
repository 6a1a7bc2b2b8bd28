/*
 * Page-change listener for the notice fragment's pager. When the call page becomes selected, it
 * clears call-record notices in NotifyManager and hides the red dot on that page's title.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdarix.knowchat.common.manager.NotifyManager;

/**
 * 消息页翻页：进入“通话”页时清除通话红点
 */
class VideoInfoErrorListener extends ViewPager.SimpleOnPageChangeListener {
    final NoticeFragment fragment;

    VideoInfoErrorListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting any other page leaves call notices and the dot untouched.
        if (position == NoticeFragment.POSITION_CALL) {
            NotifyManager.getInstance().clearCallRecordNotice();
            fragment.mNavigatorAdapter.getRedDotView(NoticeFragment.POSITION_CALL).setVisibility(View.GONE);
        }
    }
}
