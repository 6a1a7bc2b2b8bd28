/*
 * Handles a failed first-page request for a feed by switching the fragment to its error view. It
 * shows the timeout message as a toast, whatever the Volley error was.
 */
package com.ixdarix.knowchat.group.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求视频列表网络异常监听
 *
 */
class VideoErrorListener implements Response.ErrorListener {

    final CommonVideoFragment fragment;

    VideoErrorListener(CommonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onLoadError();
        ToastUtils.show(fragment.getActivity(), R.string.kc_response_http_timeout);
    }
}
