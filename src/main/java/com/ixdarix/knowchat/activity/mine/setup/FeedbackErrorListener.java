/*
 * Volley error handler for the feedback submission. Any failure, whatever its kind, shows the
 * timeout message and hides the progress ring so the screen stops showing a pending request.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class FeedbackErrorListener implements Response.ErrorListener {
    final FeedbackActivity activity;

    FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
        activity.progressRing.setVisibility(View.GONE);
    }
}
