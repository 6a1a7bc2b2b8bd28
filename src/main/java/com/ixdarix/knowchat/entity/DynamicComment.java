package com.ixdarix.knowchat.entity;

/**
 * <b>功能：</b>动态评论 (DynamicQuery 的 DynamicComment 节点)<br>
 */
public class DynamicComment {

    public String commentId = "";//动态评论ID

    public String memberId = "";//评论者编号

    public String nickname = "";//评论者昵称

    public String iconImage = "";//评论者头像

    public String beMemberId = "";//被回复者编号

    public String beNickname = "";//被回复者昵称

    public String content = "";//评论内容

    public String beContent = "";//被回复内容

    public String addTime = "";//评论时间
}
