/*
 * Handles a network error while publishing by re-enabling publish and showing the timeout message.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 发布小视频的网络异常：提示超时，可重新发布
 */
class VideoIncreaseErrorListener implements Response.ErrorListener {

    final SVideoRecordActivity activity;

    VideoIncreaseErrorListener(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The upload already succeeded, but the publish button starts over from the upload step.
        activity.mTvPublish.setEnabled(true);
        // The same timeout text shows whatever kind of VolleyError arrives.
        ToastUtils.show(activity, R.string.kc_response_http_timeout);
    }
}
