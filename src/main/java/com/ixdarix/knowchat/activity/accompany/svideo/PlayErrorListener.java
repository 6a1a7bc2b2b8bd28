/*
 * Shows the HTTP timeout message for any network error on the request it is attached to, whatever
 * the error's cause, without changing fragment state.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PlayErrorListener implements Response.ErrorListener {

    final SVideoPlayFragment fragment;

    PlayErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.show(fragment.mContext, R.string.kc_response_http_timeout);
    }
}
