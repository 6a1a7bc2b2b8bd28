/*
 * Handles the feedback submission's Volley response. It hides the progress ring, parses the body
 * into a FeedbackRequest and picks a toast from the result code, closing FeedbackActivity on
 * success.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.FeedbackRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FeedbackResponseListener implements Response.Listener<String> {
    final FeedbackActivity activity;

    FeedbackResponseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    public void handleResponse(String str) {
        // The ring is hidden first so it goes away on every outcome, including a body that fails
        // to parse.
        this.activity.progressRing.setVisibility(View.GONE);
        FeedbackRequest result = FeedbackRequest.parse(str);
        if (null != result) {
            String heard = result.result;
            String message = StringUtils.toDisplayText(result.message);
            // A result of exactly "#SUCCESS#" shows a fixed thank-you toast, while "#SUCCESS#"
            // followed by any suffix shows the server message instead. Both close the screen; any
            // other result keeps it open and shows the message.
            if (heard.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(heard)) {
                    ToastUtils.show(this.activity, "感谢您的反馈！");
                    this.activity.finish();
                } else {
                    ToastUtils.show(this.activity, message);
                    this.activity.finish();
                }
            } else {
                ToastUtils.show(this.activity, message);
            }
        } else {
            // A null parse result shows the generic submit-failure string.
            ToastUtils.show(this.activity, R.string.kc_submit_fail);
        }
    }
}
