/*
 * Builds the request that removes a member from the blacklist, under code 16_147. The one-argument
 * constructor fills the acting member itself, taking the current member ID from UserManager. The
 * no-argument constructor leaves both IDs for the setters. getXml writes MemberID then BeMemberID,
 * unencoded.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 会员移出黑名单请求包
 */
public class MemberBlacklistDecreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_147";

    /** 会员ID */
    private String memberID;

    /** 被移出黑名单的会员ID */
    private String beMemberID;

    /**
     * Leaves both IDs null. Set them before getXml, or the XML carries the text null.
     */
    public MemberBlacklistDecreaseOnPack() {
    }

    /** 当前会员把 beMemberID 移出黑名单 */
    public MemberBlacklistDecreaseOnPack(String beMemberID) {
        // The ID is read once, here. A later change of the current member in UserManager does not
        // update this pack.
        this.memberID = UserManager.getMemberID();
        this.beMemberID = beMemberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberBlacklistDecreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<BeMemberID>" + beMemberID + "</BeMemberID>")
                .append("</MemberBlacklistDecreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
