package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Call record load more listener
 *
 */
class CallRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordLoadMoreListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the same request as the first page; CallRecordListResponseListener appends when
     * mCursorLocation is not 0.
     */
    @Override
    public void onLoadMoreRequested() {
        // 上拉加载更多
        fragment.callRecordBrowse();
    }
}
