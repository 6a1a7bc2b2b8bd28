/*
 * Groups the two callbacks that link a short-video play page to its host and to the comment list.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.MemberVideo;

/**
 * 小视频播放页与其宿主之间的回调
 */
public interface SVideoCommentView {

    /**
     * 宿主（Activity 或父 Fragment）实现：返回、视频被删除、弹出评论列表
     */
    interface SVideoCallback {
        void onFinish();

        /**
         * Receives the removed video itself; SVideoDetailActivity removes it from its list by
         * equality.
         */
        void onDelete(MemberVideo video);

        /**
         * The listener passed here is notified when the comment list changes the count.
         */
        void showCommentDialog(String videoId, String receiverId, long commentNum, CommentNumChangeListener commentNumChangeListener);
    }

    /**
     * 评论数改变
     */
    interface CommentNumChangeListener {
        void onCommentNumChanged(String videoId, long num);
    }
}
