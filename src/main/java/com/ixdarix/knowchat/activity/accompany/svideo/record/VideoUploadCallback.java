/*
 * Handles the upload reply: a good URL moves on to publish, anything else re-enables publishing
 * and shows a message.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.UploadPicResult;
import com.ixdarix.knowchat.utils.RequestUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 视频上传的应答：拿到文件地址后发布，失败时提示并可重新发布
 */
class VideoUploadCallback implements RequestUtils.RequestCallback2<String> {

    final SVideoRecordActivity activity;

    VideoUploadCallback(SVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // A null response is not parsed and is treated as a failure.
        UploadPicResult result = response == null ? null : UploadPicResult.parse(response);
        // Moving on needs both a success callFlag and a non-empty picUrl; a success with an empty
        // URL counts as a failure.
        if (result != null && BaseResponse.isSuccess(result.callFlag) && !StringUtils.isEmpty(result.picUrl)) {
            activity.publish(result.picUrl);
            return;
        }
        // Re-enabled only on failure, because on success the button stays off until the publish
        // step ends.
        activity.mTvPublish.setEnabled(true);
        if (result == null) {
            // A null result, whether from a null response or a parse that returned null, shows the
            // timeout text; a parsed failure shows callDesc.
            ToastUtils.show(activity, R.string.kc_response_http_timeout);
        } else {
            ToastUtils.show(activity, StringUtils.toDisplayText(result.callDesc));
        }
    }
}
