/*
 * Finishes a failed call-record list request. It marks the pending load-more as failed, stops the
 * pull-to-refresh spinner and sets the empty-data view, so the list is left idle and shows the
 * empty view if there are no rows.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Call record list error listener
 *
 */
class CallRecordListErrorListener implements Response.ErrorListener {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordListErrorListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 请求失败则停止加载
        fragment.mAdapter.loadMoreFail();
        // 请求结束，停止刷新
        fragment.swipeRefreshCallRecord.setRefreshing(false);
        // 空数据View
        fragment.mAdapter.setEmptyView(fragment.tvCallRecordNull);
    }
}
