package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 评论列表的响应监听
 */
class CommentListListener implements Response.Listener<String> {

    final VideoCommentDialogFragment fragment;

    CommentListListener(VideoCommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        CommentRequest pack = CommentRequest.parseResponse(response);
        if (pack != null && "#SUCCESS#".equals(pack.responseCode)) {
            if (pack.comments != null) {
                fragment.showComments(pack.comments);
            }
            if (pack.commentNum != fragment.mCommentNum) {
                fragment.onCommentNumChanged(pack.commentNum);
            }
        } else if (pack != null) {
            ToastUtils.show(fragment.mContext, StringUtils.toDisplayText(pack.exceptionInfo));
        }
    }
}
