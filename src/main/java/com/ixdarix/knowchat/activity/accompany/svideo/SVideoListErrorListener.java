/*
 * On a list-load network error, ends the adapter's load-more and refresh states, reports the
 * failure to the fragment and shows a timeout toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 加载小视频列表的错误监听
 * */
class SVideoListErrorListener implements Response.ErrorListener {

    final SVideoListFragment fragment;

    SVideoListErrorListener(SVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.mAdapter.loadMoreFail();
        fragment.onLoadError();
        fragment.srfSVideoList.setRefreshing(false);
        ToastUtils.show(fragment.mContext, R.string.kc_response_http_timeout);
        // Enabling the empty view lets a list with no data show its empty state after the failure.
        fragment.mAdapter.isUseEmpty(true);
    }
}
