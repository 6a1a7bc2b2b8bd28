/*
 * Plain holder for one home-list member; every field, prices and hot value included, is kept as
 * the server's string.
 */
package com.ixdarix.knowchat.entity;

/**
 * 首页列表的一项（主播）
 */
public class AlbumItem {
    public String memberId;
    public String nickName;
    public String imageUrl;
    public String hotValue;
    public String regionCode;
    public String videoPrice;
    public String voicePrice;
    public String videoChatPermission;
    public String voiceChatPermission;
    public String emotion;
}
