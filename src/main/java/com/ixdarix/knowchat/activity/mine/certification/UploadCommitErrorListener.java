/*
 * Handles a network error on the certification commit posted by submitPhoto. It hides the upload
 * page's overlay and shows the timeout text for every error, and the user stays on the page and
 * can confirm again.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadCommitErrorListener implements Response.ErrorListener{

    final PhotoCertificationUploadPicActivity activity;

    UploadCommitErrorListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.show(activity.context, R.string.kc_response_http_timeout);
    }

}
