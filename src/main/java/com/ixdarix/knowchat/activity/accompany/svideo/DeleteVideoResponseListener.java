/*
 * Handles the video deletion reply: on a success code it passes the current video to the
 * fragment's play listener and confirms with a toast, otherwise it shows a failure toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.VideoDecreaseRequest;
import com.ixdarix.knowchat.utils.LogUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 删除视频的响应监听
 * */
class DeleteVideoResponseListener implements Response.Listener<String> {

    final SVideoPlayFragment fragment;

    DeleteVideoResponseListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtils.log(response);
        BaseResponse pack = VideoDecreaseRequest.parseResponse(response);
        // An unparsable reply and any non-success code both take the failure branch.
        if (pack != null && "#SUCCESS#".equals(pack.responseCode)) {
            if(fragment.mIVideoPlayListener !=null){//视频被删除后的回调
                // The callback receives the fragment's current MemberVideo.
                fragment.mIVideoPlayListener.onDelete(fragment.mMemberVideo);
            }
            ToastUtils.show(fragment.mContext,"删除成功！");
        }else {
            ToastUtils.show(fragment.mContext,"网络开小差了，删除失败！");
        }
    }
}
