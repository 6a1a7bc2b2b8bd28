/*
 * Applies a page of the video list to the list fragment's adapter: a startIndex of 0 replaces the
 * data and any other value appends. The fragment's startIndex serves as the paging cursor and is
 * taken from each successful reply.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 加载小视频列表的响应监听
 * */
class SVideoListLoadListener implements Response.Listener<String> {

    final SVideoListFragment fragment;

    SVideoListLoadListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        VideoListRequest pack = VideoListRequest.parseResponse(response);
        if (pack != null) {
            if ("#SUCCESS#".equals(pack.responseCode)) {
                ArrayList<MemberVideo> dataList = pack.videoList;
                if (dataList != null) {
                    // startIndex 0 means the first page, so the data is replaced and the list
                    // scrolls back to the top.
                    if (fragment.startIndex == 0) {
                        fragment.mAdapter.setNewData(dataList);
                        // Load-more is switched off when the first page does not fill the
                        // RecyclerView, because scrolling could then never trigger it.
                        fragment.mAdapter.disableLoadMoreIfNotFullPage(fragment.mRecyclerView);
                        fragment.mAdapter.loadMoreComplete();
                        fragment.mAdapter.isUseEmpty(true);
                        fragment.mRecyclerView.scrollToPosition(0);
                    } else {
                        // An empty later page marks the end, and loadMoreEnd stops further paging.
                        if (dataList.size() > 0) {
                            fragment.mAdapter.addData(dataList);
                            fragment.mAdapter.loadMoreComplete();
                        } else {
                            fragment.mAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A success with no list is handled as an error, yet the cursor below is still
                    // updated.
                    fragment.mAdapter.loadMoreComplete();
                    fragment.onLoadError();
                }

                // Example: a reply carrying startIndex 20 makes 20 the cursor, so the next load
                // does not take the replace branch.
                fragment.startIndex = pack.startIndex;
            } else {//服务器返回#FAILURE#，服务器返回后台定义错误信息
                ToastUtils.show(fragment.mContext, StringUtils.toDisplayText(pack.exceptionInfo));

                fragment.mAdapter.loadMoreComplete();
                fragment.onLoadError();
            }
        } else {//网络出现异常
            fragment.mAdapter.loadMoreComplete();
            fragment.onLoadError();
        }
        // Every path, success or failure, ends the refresh indicator.
        fragment.srfSVideoList.setRefreshing(false);
    }
}
