/*
 * Network error handler for posting a comment from the play page; every Volley error becomes the
 * same timeout toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 发表评论的网络异常监听
 */
class CommentErrorListener implements Response.ErrorListener {

    final SVideoPlayFragment fragment;

    CommentErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is retried here, so the user has to send again.
        ToastUtils.show(fragment.mContext, R.string.kc_response_http_timeout);
    }
}
