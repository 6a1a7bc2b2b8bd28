/*
 * Volley error callback for the identity verification request: any network failure hides the
 * progress view, makes the submit button clickable again and shows the timeout message.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class IdentityVerifyErrorListener implements Response.ErrorListener{

    final IdentityAuthenVerifyActivity activity;

    IdentityVerifyErrorListener(IdentityAuthenVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        // Re-enabled here so the form can be sent again after a failed attempt.
        activity.btnSubmit.setClickable(true);
        ToastUtils.show(activity.mContext, R.string.kc_response_http_timeout);
    }
}
