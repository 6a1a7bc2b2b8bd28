/*
 * Pull-to-refresh listener for the list.
 */
package com.ixdarix.knowchat.activity.provide;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：从第一页重新加载
 */
class PauseAnimatorEndListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProvideBaseFragment fragment;

    PauseAnimatorEndListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The swipe already shows the spinner, so unlike the auto-refresh runnables this only sets
        // the flag and loads.
        fragment.pageFlag = "initData";
        fragment.loadDataTask();
    }
}
