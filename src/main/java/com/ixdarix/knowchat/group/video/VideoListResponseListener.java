/*
 * Parses a feed's first-page list response and moves the fragment to one of three states: videos
 * shown, the empty view, or the error view.
 */
package com.ixdarix.knowchat.group.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 推荐、城市草料视频列表数据
 *
 */
class VideoListResponseListener implements Response.Listener<String> {

    final CommonVideoFragment fragment;

    VideoListResponseListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        parseVideoList(response);
    }

    public void parseVideoList(String response) {
        VideoListRequest request = VideoListRequest.parse(response);
        if (null != request) {
            // Any code other than "#SUCCESS#" shows the server's message as a toast and then the
            // error view; a response that cannot be parsed goes straight to the error view.
            if ("#SUCCESS#".equals(request.code)) {
                // The next start index is taken from the response even when the list was empty or
                // missing, and before onFirstLoadData, which may load more at once.
                fragment.mStartIndex = request.startIndex;
                ArrayList<MemberVideo> videos = request.videos;

                // A missing list counts as an error, while an empty list shows the empty view.
                if (null != videos) {
                    if (videos.size() > 0) {
                        fragment.onFirstLoadData(videos);
                    } else {
                        fragment.onLoadEmpty();
                    }
                } else {
                    fragment.onLoadError();
                }

            } else {
                ToastUtils.show(fragment.getActivity(), StringUtils.toDisplayText(request.message));
                fragment.onLoadError();
            }
        } else {
            fragment.onLoadError();
        }
    }

}
