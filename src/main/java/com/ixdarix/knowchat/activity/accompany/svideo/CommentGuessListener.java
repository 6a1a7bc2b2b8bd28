/*
 * Handles a submitted guess: it shows the comment counter again, posts the text as a comment,
 * reports right (1) or wrong (0) to the server and shows the matching result dialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.ixdarix.knowchat.entity.GuessResultRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 发送竞猜谜底监听
 * */
class CommentGuessListener implements CommentInputDialog.CommentSendListener {

    final SVideoPlayFragment fragment;

    CommentGuessListener(SVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void send(String comment) {
        // toPack is set by the video info reply, and without it there is no answer to check the
        // guess against.
        if (fragment.toPack != null) {
            fragment.tvCommentNum.setVisibility(View.VISIBLE);
            fragment.ivGuess.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(fragment.toPack.guessAnswer)) {
                if (comment.contains(fragment.toPack.guessAnswer)) {
                    fragment.commentIncrease(comment);
                    new GuessResultRequest(fragment.memberID, 1).submit(fragment.mContext);
                    fragment.showGuessResultDialog(1);
                    return;
                }
            }
            // Reached when no answer is set or the text lacks it, and both cases count as a wrong
            // guess.
            fragment.commentIncrease(comment);
            new GuessResultRequest(fragment.memberID, 0).submit(fragment.mContext);
            fragment.showGuessResultDialog(0);
        } else {
            ToastUtils.show(fragment.mContext, "网络异常，提交谜底失败");
        }
    }
}
