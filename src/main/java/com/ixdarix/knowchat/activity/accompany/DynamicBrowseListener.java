/*
 * Volley callback for the dynamics list request. A reply that cannot be parsed shows a server-busy
 * toast. A failed reply, or one without a list, shows its return text.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.DynamicBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 动态列表应答：显示列表，无动态时显示空白提示
 */
class DynamicBrowseListener implements Response.Listener<String>, Response.ErrorListener {
    final DynamicListFragment fragment;

    DynamicBrowseListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        DynamicBrowse result = DynamicBrowse.parse(response);
        if (result == null) {
            ToastUtils.show(fragment.getContext(), R.string.kc_response_server_busy);
        } else if (!result.isSuccess() || result.dynamics == null) {
            ToastUtils.show(fragment.getContext(), StringUtils.toDisplayText(result.returnText));
        } else {
            // setNewData replaces the adapter's data, so only this reply's dynamics are shown.
            fragment.mAdapter.setNewData(result.dynamics);
            // An empty list is still a success and shows the hint; a null list is handled as a
            // failure above.
            fragment.tvDynamicEmpty.setVisibility(result.dynamics.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(fragment.getContext(), R.string.kc_response_http_timeout);
    }
}
