/*
 * Error handler for the details query: every Volley error, whatever its cause, shows the same
 * timeout toast on the details screen.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class InviteDetailsErrorListener implements Response.ErrorListener {

    final InviteDetailsActivity activity;

    InviteDetailsErrorListener(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
