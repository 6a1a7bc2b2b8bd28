/*
 * Applies a page of call records from the server to the fragment's list. On success, the
 * fragment's cursor decides whether the page replaces the list or is appended to it, and the
 * server's cursor and init time are then stored back on the fragment. Any failure marks load-more
 * as failed. Every path ends by stopping the refresh spinner and setting the empty view.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.db.dao.PropertyDao;
import com.ixdarix.knowchat.entity.CallRecordListResponse;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.AnalyticsProperty;
import com.ixdarix.knowchat.utils.LogUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * Call record list response listener
 *
 */
class CallRecordListResponseListener implements Response.Listener<String> {

    // CallRecordsFragment
    final CallRecordsFragment fragment;

    /**
     * Constructor
     *
     * @param fragment CallRecordsFragment
     */
    CallRecordListResponseListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s) {
        handleListResponse(s);
    }

    /**
     * Handler search call record response
     *
     * @param response Server response
     */
    public void handleListResponse(String response) {
        CallRecordListResponse listResponse = CallRecordListResponse.parse(response);
        // 刷新处理
        if (listResponse != null){
            String resultCode = listResponse.resultCode;
            LogUtils.log("\u901a\u8bdd\u8bb0\u5f55toPack\uff1a" + resultCode);
            String resultMsg = StringUtils.toDisplayText(listResponse.resultMessage);
            if (resultCode.startsWith("#SUCCESS#")){
                List<KnowCall> calls = listResponse.calls;
                if (calls != null){
                    // Online state is subscribed for each page's calls before they are shown, even
                    // when the page is empty.
                    fragment.subscribeOnlineState(calls);
                    // mCursorLocation is only updated near the end of this method, so here it
                    // still holds its value from before this reply; 0 takes the fresh-list branch.
                    if (fragment.mCursorLocation == 0){
                        fragment.mAdapter.setNewData(calls);
                        List<KnowCall> data = fragment.mAdapter.getData();
                        if (data.size() > 0){
                            // The id of the first row's call is saved as the "CallID" analytics
                            // property.
                            PropertyDao.getInstance(fragment.mContext).save(new AnalyticsProperty("CallID", data.get(0).callId));
                        }
                        // Load-more is turned off when the first page doesn't fill the
                        // RecyclerView, so a short list doesn't keep asking for more.
                        fragment.mAdapter.disableLoadMoreIfNotFullPage(fragment.rvCallRecord);
                        fragment.mAdapter.loadMoreComplete();
                        fragment.rvCallRecord.scrollToPosition(0);
                    } else {
                        // An empty later page ends paging; passing true to loadMoreEnd hides the
                        // end footer.
                        if (calls.size() == 0) {
                            fragment.mAdapter.loadMoreEnd(true);
                        } else {
                            fragment.mAdapter.addData(calls);
                            fragment.mAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    fragment.mAdapter.loadMoreFail();
                }
                // The cursor and init time are stored even when calls is null, so the next request
                // starts from the server's new position.
                fragment.mCursorLocation = NumberUtils.toInt(listResponse.cursorLocation);
                fragment.mInitTime = listResponse.initTime;
            } else {
                ToastUtils.show(fragment.mContext, resultMsg);
                fragment.mAdapter.loadMoreFail();
            }
        } else {
            fragment.mAdapter.loadMoreFail();
        }
        // 请求结束，停止刷新
        fragment.swipeRefreshCallRecord.setRefreshing(false);
        // 空数据View
        fragment.mAdapter.setEmptyView(fragment.tvCallRecordNull);
    }
}
