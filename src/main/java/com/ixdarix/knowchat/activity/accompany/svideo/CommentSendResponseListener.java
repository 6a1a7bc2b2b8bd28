/*
 * After a comment is posted from the comment list, success raises the count by one and reloads the
 * list; failure shows the server's message.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 评论列表中发表评论的响应监听：成功后评论数加一并刷新列表
 */
class CommentSendResponseListener implements Response.Listener<String> {

    final VideoCommentDialogFragment fragment;

    CommentSendResponseListener(VideoCommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        CommentRequest pack = CommentRequest.parseResponse(response);
        if (pack != null && "#SUCCESS#".equals(pack.responseCode)) {
            // Counted locally rather than read from the response; the reload that follows corrects
            // it, because CommentListListener compares the server's total with this count.
            fragment.onCommentNumChanged(fragment.mCommentNum + 1);
            fragment.loadComments();
        } else if (pack != null) {
            ToastUtils.show(fragment.mContext, StringUtils.toDisplayText(pack.exceptionInfo));
        }
    }
}
