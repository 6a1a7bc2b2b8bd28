/*
 * Parses a page of comments, hands it to the dialog and keeps requesting pages until the reported
 * total is reached; it also pushes the server's total to the dialog when it differs from the
 * dialog's own count.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.CommentRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 评论列表的响应监听：一页页取完
 */
class CommentListListener implements Response.Listener<String> {

    final VideoCommentDialogFragment fragment;

    CommentListListener(VideoCommentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        CommentRequest pack = CommentRequest.parseResponse(response);
        // The literal is compared first, so a null response code counts as failure; a null pack
        // from an unparseable response is dropped without a message.
        if (pack != null && "#SUCCESS#".equals(pack.responseCode)) {
            if (pack.comments != null) {
                // 应答的 StartIndex 为下一页的起始位置，大于本页条数即为续页；没取完时接着取下一页
                fragment.showComments(pack.comments, pack.startIndex > pack.comments.size());
                // Example with 20 per page and a total of 45: pages end at startIndex 20, 40 and
                // 45, and the third stops the chain because 45 is not below 45. An empty page also
                // stops it, so an overstated total cannot keep it requesting.
                if (!pack.comments.isEmpty() && pack.startIndex < pack.commentNum) {
                    fragment.loadComments(pack.startIndex);
                }
            }
            // Compared with the dialog's own count, so the change is reported only when the totals
            // differ.
            if (pack.commentNum != fragment.mCommentNum) {
                fragment.onCommentNumChanged(pack.commentNum);
            }
        } else if (pack != null) {
            ToastUtils.show(fragment.mContext, StringUtils.toDisplayText(pack.exceptionInfo));
        }
    }
}
