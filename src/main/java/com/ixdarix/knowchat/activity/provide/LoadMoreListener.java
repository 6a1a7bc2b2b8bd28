/*
 * Load-more listener for the list adapter.
 */
package com.ixdarix.knowchat.activity.provide;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多：已到底则结束，否则从记下的起始位置加载下一页
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ProvideBaseFragment fragment;

    LoadMoreListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // Once the list end "Yes" is recorded, no further request is made.
        if ("Yes".equals(fragment.isListEnd)) {
            fragment.mAdapter.loadMoreEnd();
            return;
        }
        // Marks the load as a next-page load before loadDataTask runs.
        fragment.pageFlag = "loadMore";
        fragment.loadDataTask();
    }
}
