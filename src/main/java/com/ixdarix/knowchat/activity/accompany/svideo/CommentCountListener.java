/*
 * Keeps the play fragment's comment count and its label in step with the number reported by the
 * comment view.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.utils.NumberUtils;

class CommentCountListener implements SVideoCommentView.CommentNumChangeListener {

    final SVideoPlayInfoListener playInfoListener;

    CommentCountListener(SVideoPlayInfoListener playInfoListener) {
        this.playInfoListener = playInfoListener;
    }

    @Override
    public void onCommentNumChanged(String videoId, long num) {
        // The videoId argument is ignored, and the new number replaces the stored count before the
        // label is reformatted.
        playInfoListener.fragment.mCommentNum = num;
        playInfoListener.fragment.tvCommentNum.setText(NumberUtils.formatCount(playInfoListener.fragment.mCommentNum));
    }
}
