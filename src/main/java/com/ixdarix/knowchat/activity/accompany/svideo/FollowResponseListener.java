/*
 * Handles the follow reply: success disables the follow button, shows the followed image and
 * schedules AttentionResetRunnable after two seconds; a failure code shows the server's message,
 * and an unparsed reply shows a generic retry toast.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AttentionRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FollowResponseListener implements Response.Listener<String> {

    final SVideoPlayFragment fragment;

    FollowResponseListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        AttentionRequest pack = AttentionRequest.parseResponse(response);
        if (pack != null) {
            String exceptionInfo = StringUtils.toDisplayText(pack.exceptionInfo);
            if ("#SUCCESS#".equals(pack.responseCode)) {//成功
                // Disabling the button blocks repeated follow taps while the success image is
                // shown.
                fragment.ivAttention.setEnabled(false);
                fragment.ivAttention.setImageResource(R.drawable.meet_video_success_attention_personal);
                fragment.progressAttention.setVisibility(View.GONE);
                //关注成功2秒后执行
                fragment.ivAttention.postDelayed(new AttentionResetRunnable(this),2000L);
                // Returns early because the spinner is already hidden on this path.
                return;
            } else {//服务器返回#FAILURE#，服务器返回后台定义错误信息
                ToastUtils.show(fragment.mContext, exceptionInfo);
            }
        } else {
            ToastUtils.show(fragment.mContext, "关注失败，请重新尝试");
        }
        // Both failure branches reach this line, so the spinner is hidden after any failed reply.
        fragment.progressAttention.setVisibility(View.GONE);
    }
}
