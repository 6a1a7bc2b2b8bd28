/*
 * Callback for the visitor request. It parses the response and shows a server-busy toast when
 * parse returns null, or a toast with the server's return text when the result is not a success.
 * Otherwise it passes the result to showVisitors. Any network error shows a timeout toast.
 */
package com.ixdarix.knowchat.activity.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberVisitorBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 访客列表应答
 */
class VisitorListListener implements Response.Listener<String>, Response.ErrorListener {
    final MineVisitorListActivity activity;

    VisitorListListener(MineVisitorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        MemberVisitorBrowse result = MemberVisitorBrowse.parse(response);
        if (result == null) {
            ToastUtils.show(activity, R.string.kc_response_server_busy);
        } else if (!result.isSuccess()) {
            // The server's returnText goes through StringUtils.toDisplayText before it is shown.
            ToastUtils.show(activity, StringUtils.toDisplayText(result.returnText));
        } else {
            activity.showVisitors(result);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error, whatever its kind, is reported with the same timeout message.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
