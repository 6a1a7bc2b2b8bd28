/*
 * Handles the result of uploading the selfie file. An exact "#SUCCESS#" flag with a non-empty
 * address hands that address to submitPhoto, which keeps the overlay up for the commit. Every
 * other case hides the overlay and shows a toast: the server's callDesc for another flag, a fixed
 * text for an empty address, and the upload-failure string when the reply cannot be parsed.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.UploadPicResult;
import com.ixdarix.knowchat.utils.RequestUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadResponseListener implements RequestUtils.RequestCallback2<String> {

    final PhotoCertificationUploadPicActivity activity;

    UploadResponseListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        UploadPicResult uploadPicResult = UploadPicResult.parse(s);
        if (uploadPicResult != null) { //响应正确
            String obfuscatePicURL;
            String callFlag = uploadPicResult.callFlag;
            // Unlike the commit listener, only the exact flag counts here, so "#SUCCESS#" followed
            // by extra text falls into the failure branch.
            if ("#SUCCESS#".equals(callFlag)) { //成功
                obfuscatePicURL = uploadPicResult.picUrl;
                if (StringUtils.isNotEmpty(obfuscatePicURL)) {
                    activity.submitPhoto(obfuscatePicURL);
                } else {
                    activity.progressView.setVisibility(View.GONE);
                    ToastUtils.show(activity.context,"服务器返回地址为空");
                }

            } else { //不通过、失败之类
                activity.progressView.setVisibility(View.GONE);
                String callDesc = StringUtils.toDisplayText(uploadPicResult.callDesc);
                ToastUtils.show(activity.context, callDesc);
            }
        } else { //响应错误
            activity.progressView.setVisibility(View.GONE);
            ToastUtils.show(activity.context,R.string.kc_pic_upload_fail);
        }
    }
}
