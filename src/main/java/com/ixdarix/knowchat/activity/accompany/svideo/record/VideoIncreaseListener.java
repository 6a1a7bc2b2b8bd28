/*
 * Handles the publish reply: on success it confirms and closes the record screen, otherwise it
 * re-enables publishing and explains the failure.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoIncreaseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 发布小视频的应答：成功提示审核中并关闭页面，失败提示原因
 */
class VideoIncreaseListener implements Response.Listener<String> {

    final SVideoRecordActivity activity;

    VideoIncreaseListener(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // parseResponse may return null, which is treated as a server-busy failure.
        BaseResponse result = VideoIncreaseRequest.parseResponse(response);
        if (result != null && result.isSuccess()) {
            ToastUtils.show(activity, R.string.svideo_publish_success);
            // Closing the activity runs onDestroy, which deletes the cached video file.
            activity.finish();
            return;
        }
        // Re-enabled before the toast so the user can retry at once; the retry uploads the file
        // again.
        activity.mTvPublish.setEnabled(true);
        // A null result shows the server-busy text, while a parsed failure shows the server's
        // returnText through toDisplayText.
        ToastUtils.show(activity, result == null ? activity.getString(R.string.kc_response_server_busy)
                : StringUtils.toDisplayText(result.returnText));
    }
}
