/*
 * Parses the certification-state reply for PhotoCertificationActivity and either passes the
 * returned state to the activity or hides the progress overlay and shows a toast. Only an exact
 * "#SUCCESS#" flag reaches showCertState, and this listener does not hide the overlay on that
 * path.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CertificationInfo;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CertificationActivityResponseListener implements Response.Listener<String>{

    final PhotoCertificationActivity activity;

    CertificationActivityResponseListener(PhotoCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        // A null result means the body could not be turned into a CertificationInfo, and that case
        // gets the server-busy toast.
        CertificationInfo certificationInfo = CertificationInfo.parse(response);
        if (certificationInfo != null) { //响应正确
            String callFlag = certificationInfo.callFlag;
            String callDesc =StringUtils.toDisplayText(certificationInfo.callDesc);
            // A flag that starts with "#SUCCESS#" but carries more text, e.g. "#SUCCESS#X", is
            // handled like any other failure and shows callDesc.
            if (callFlag.startsWith("#SUCCESS#")) {

                if ("#SUCCESS#".equals(callFlag)) { //成功
                    activity.showCertState(certificationInfo.certState);
                } else { //不通过、失败之类
                    activity.progressView.setVisibility(View.GONE);
                    ToastUtils.show(activity, callDesc);
                }

            } else {
                activity.progressView.setVisibility(View.GONE);
                ToastUtils.show(activity, callDesc);
            }

        } else { //响应错误
            activity.progressView.setVisibility(View.GONE);
            ToastUtils.show(activity,R.string.kc_response_server_busy);
        }
    }
}
