/*
 * Volley success listener for an answer submit.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 答案提交结果：成功进入下一题，失败提示并可重新选择
 */
class AnswerSubmitListener implements Response.Listener<String> {
    final AnswerActivity activity;

    AnswerSubmitListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Returns null when the reply cannot be parsed; that is treated as a failure.
        BaseResponse result = BaseResponse.parse(response);
        if (result != null && result.isSuccess()) {
            activity.onAnswered();
        } else {
            activity.setOptionsEnabled(true);
            // On failure the server's returnText is shown after StringUtils.toDisplayText; an
            // unparsable reply shows an empty toast.
            ToastUtils.show(activity, result == null ? "" : StringUtils.toDisplayText(result.returnText));
        }
    }
}
