/*
 * Handles a failed follow request at the network level by hiding the follow progress indicator and
 * asking the user to try again.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 点击关注后的内部异常
 * */
class FollowErrorListener implements Response.ErrorListener {

    final SVideoPlayFragment fragment;

    FollowErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is hidden first so it does not stay on screen after the failure.
        fragment.progressAttention.setVisibility(View.GONE);
        ToastUtils.show(fragment.mContext, "关注失败，请重新尝试");
    }
}
