/*
 * Receives each further page of a feed from SVideoListManager, appends it to the fragment's list
 * and rebuilds the pager's pages.
 */
package com.ixdarix.knowchat.group.video;

import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListManager;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.event.AdapterNotifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 刷新数据监听
 *
 */
class VideoLoadListener implements SVideoListManager.VideoListListener {

    final CommonVideoFragment fragment;

    VideoLoadListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideosLoaded(int startIndex, String referenceId, ArrayList<MemberVideo> videos) {
        // The start index is updated even when no videos came back.
        fragment.mStartIndex = startIndex;

        if (videos != null && videos.size() > 0) {
            // Requires mMemberVideos and mAdapter to be set, which onFirstLoadData does before any
            // load-more can start.
            fragment.mMemberVideos.addAll(videos);
            fragment.mAdapter.notifyDataSetChanged();
            // The event carries notifyPosition, the position that started this load.
            EventBus.getDefault().post(new AdapterNotifyEvent(fragment.notifyPosition));
        }
    }
}
