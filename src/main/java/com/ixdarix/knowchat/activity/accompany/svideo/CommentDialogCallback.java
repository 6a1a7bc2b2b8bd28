/*
 * Copies a changed comment count from the comment list into the play fragment, storing it and
 * showing it formatted.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 评论列表中评论数改变：同步到播放页
 */
class CommentDialogCallback implements SVideoCommentView.CommentNumChangeListener {

    final SVideoPlayFragment fragment;

    CommentDialogCallback(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentNumChanged(String videoId, long num) {
        // videoId is ignored, so the count is applied to whatever video this fragment shows.
        fragment.mCommentNum = num;
        fragment.tvCommentNum.setText(NumberUtils.formatCount(fragment.mCommentNum));
    }
}
