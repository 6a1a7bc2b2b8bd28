/*
 * Builds the profile visit request under code 16_150. The visitor and the visited member are set
 * through setters, and getXml writes them as MemberID then BeMemberID into a
 * MemberVisitorIncreaseOnPack document. A field left unset becomes the text null in the XML.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 访问他人主页请求包: MemberID 访问者, BeMemberID 被访问的会员
 */
public class MemberVisitorIncreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_150";

    /**
     * 访问者会员ID
     */
    private String memberID;

    /**
     * 被访问的会员ID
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
        // Neither ID is encoded. Swapping the setters would record the visit in the other
        // direction.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberVisitorIncreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<BeMemberID>" + beMemberID + "</BeMemberID>")
                .append("</MemberVisitorIncreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
