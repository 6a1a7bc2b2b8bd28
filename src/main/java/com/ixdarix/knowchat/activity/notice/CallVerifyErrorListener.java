/*
 * Shows the server-busy toast on the fragment's stored context for any failure of the call
 * verification request.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 通话校验请求失败
 */
class CallVerifyErrorListener implements Response.ErrorListener {
    // CallRecordsFragment
    final CallRecordsFragment fragment;

    CallVerifyErrorListener(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error detail is neither shown nor logged.
        ToastUtils.show(fragment.mContext, R.string.kc_response_server_busy);
    }
}
