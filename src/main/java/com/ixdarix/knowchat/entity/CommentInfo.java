/*
 * CommentRequest.parseResponse fills every field except status, which is only sent when posting.
 */
package com.ixdarix.knowchat.entity;

/**
 * 小视频评论
 */
public class CommentInfo {

    public String memberId;     // 评论人
    public String nickName;
    public String iconImage;
    public String content;
    public String createTime;
    public int status;
}
