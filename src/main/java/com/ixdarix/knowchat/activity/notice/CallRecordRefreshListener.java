/*
 * Reacts to a pull-to-refresh gesture on the call-record list by asking the fragment to reload its
 * data, passing false to refresh.
 */
package com.ixdarix.knowchat.activity.notice;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Call record refresh listener
 *
 */
class CallRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordRefreshListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 重新加载数据
        fragment.refresh(false);
    }
}
