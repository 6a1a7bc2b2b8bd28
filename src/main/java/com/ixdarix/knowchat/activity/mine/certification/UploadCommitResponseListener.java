/*
 * Handles the reply to the certification commit, and the overlay is hidden first for every
 * outcome. When the flag starts with "#SUCCESS#", the page opens PhotoCertificationActivity with
 * certState "Waiting", reports RESULT_OK and finishes. An exact flag does this silently, while a
 * longer flag also shows callDesc. Any other flag, or a reply that cannot be parsed, leaves the
 * user on the page with a toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadCommitResponseListener implements Response.Listener<String> {

    final PhotoCertificationUploadPicActivity activity;

    UploadCommitResponseListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleUploadResponse(response);
    }

    public void handleUploadResponse(String response) {
        activity.progressView.setVisibility(View.GONE);
        CertificationInfo certificationInfo = CertificationInfo.parse(response);
        if (certificationInfo != null) { //响应正确
            String callFlag = certificationInfo.callFlag;
            String callDesc = StringUtils.toDisplayText(certificationInfo.callDesc);
            if (callFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(callFlag)) { //成功
                    Intent intent = new Intent();
                    // The next page gets a fixed "Waiting" state rather than one read from the
                    // reply.
                    intent.putExtra("certState", "Waiting");
                    intent.setClass(activity.context, PhotoCertificationActivity.class);
                    activity.startActivity(intent);
                    activity.setResult(Activity.RESULT_OK);
                    // Finishing makes isFinishing true when onDestroy runs, so the local selfie
                    // file is deleted there.
                    activity.finish();
                } else { //不通过、失败之类
                    Intent intent = new Intent();
                    intent.putExtra("certState", "Waiting");
                    intent.setClass(activity.context, PhotoCertificationActivity.class);
                    activity.startActivity(intent);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    ToastUtils.show(activity.context, callDesc);
                }
            } else {
                ToastUtils.show(activity.context, callDesc);
            }

        } else { //响应错误
            ToastUtils.show(activity.context, R.string.kc_response_server_busy);
        }
    }

}
