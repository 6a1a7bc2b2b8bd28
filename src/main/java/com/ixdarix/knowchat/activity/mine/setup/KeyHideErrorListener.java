/*
 * Volley error handler for the key-hide request. It hides the progress ring and shows the timeout
 * toast for any error, and unlike the response listener it does not reset the switch.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class KeyHideErrorListener implements Response.ErrorListener {
    final KeyHideActivity activity;

    KeyHideErrorListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
