/*
 * Handles a failed certification-state request for PhotoCertificationActivity by hiding its
 * progress overlay and showing the timeout message, whatever kind of Volley error arrived.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CertificationActivityErrorListener implements Response.ErrorListener{

    final PhotoCertificationActivity activity;

    CertificationActivityErrorListener(PhotoCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        // The error object is not inspected, so every failure shows the same timeout text.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }

}
