/*
 * Shows a delete-failed toast when the video deletion request fails at the network level, and
 * changes no fragment state.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 删除视频的网络异常监听
 * */
class DeleteVideoErrorListener implements Response.ErrorListener {

    final SVideoPlayFragment fragment;

    DeleteVideoErrorListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Same message as the server-failure branch of the delete response listener.
        ToastUtils.show(fragment.mContext,"网络开小差了，删除失败！");
    }
}
