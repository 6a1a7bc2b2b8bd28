/*
 * Network-error listener for an answer submit. It re-enables the options so the user can pick
 * again, and shows a timeout message.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class AnswerSubmitErrorListener implements Response.ErrorListener {
    final AnswerActivity activity;

    AnswerSubmitErrorListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Undoes the disable done in submitAnswer; mIndex stays put, so the same subject is
        // retried.
        activity.setOptionsEnabled(true);
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
