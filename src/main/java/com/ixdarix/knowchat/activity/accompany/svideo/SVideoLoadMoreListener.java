/*
 * Lets the adapter ask SVideoListFragment for the next page when the grid reaches its end.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表滑到底部：加载下一页
 */
class SVideoLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final SVideoListFragment fragment;

    SVideoLoadMoreListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // loadVideos reads the fragment's current startIndex, so the page it fetches depends on
        // how far loading has got.
        fragment.loadVideos();
    }
}
