/*
 * Connects the pull-down gesture to SVideoListFragment.refresh, which reloads from the first page.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：从第一页重新加载
 */
class SVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SVideoListFragment fragment;

    SVideoRefreshListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // refresh sets startIndex to 0 and scrolls to the top before requesting.
        fragment.refresh();
    }
}
