/*
 * Builds the add-to-blacklist request under code 16_146. The acting member and the member to block
 * are set through setters, and getXml writes them, in that order, into a
 * MemberBlacklistIncreaseOnPack document. Unset fields are written as the text null.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 会员加入黑名单请求包
 */
public class MemberBlacklistIncreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_146";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 被加入黑名单的会员ID
     */
    private String beMemberID;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setBeMemberID(String beMemberID) {
        this.beMemberID = beMemberID;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    @Override
    public String getXml() {
        // Both IDs are concatenated unencoded. MemberID is the member doing the blocking and
        // BeMemberID the member being blocked.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberBlacklistIncreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<BeMemberID>" + beMemberID + "</BeMemberID>")
                .append("</MemberBlacklistIncreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
