/*
 * Volley error listener for the list query.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 列表查询失败：收起刷新与加载，提示超时
 */
class PassClickListener implements Response.ErrorListener {
    final ProvideBaseFragment fragment;

    PassClickListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hides the progress ring and stops the spinner. It also marks load-more as failed, which
        // lets the adapter retry.
        fragment.flProgressRing.setVisibility(View.GONE);
        fragment.srlProvide.setRefreshing(false);
        fragment.mAdapter.loadMoreFail();
        // Every error, whatever its cause, shows the timeout text.
        ToastUtils.show(fragment.mContext, R.string.kc_response_http_timeout);
    }
}
