/*
 * Opens the detail screen for a tapped video, passing the adapter's whole list, the tapped
 * position and the list's paging cursor.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

/**
 * 列表条目点击监听，点击跳转到小视频详情
 * */
class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final SVideoListFragment fragment;

    VideoItemClickListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getItem(position);
        if (o != null) {
            // Items that are null or not a MemberVideo are ignored.
            if (o instanceof MemberVideo) {
                ArrayList<MemberVideo> videoList = (ArrayList<MemberVideo>) adapter.getData();
                // The second argument is 1 when mProvince is empty and 2 otherwise, and startIndex
                // is the list's current paging cursor.
                SVideoDetailActivity.start(fragment.mContext, StringUtils.isEmpty(fragment.mProvince)?1:2, fragment.startIndex, videoList, position);
            }
        }
    }
}
