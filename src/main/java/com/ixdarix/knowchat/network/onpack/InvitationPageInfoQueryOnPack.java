/*
 * Builds the invitation page information query for one member. It wraps the member ID in an
 * InvitationPageInfoQueryOnPack XML document tagged with request code 19_101.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 邀请页面信息查询请求包
 */
public class InvitationPageInfoQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_101";

    /** 会员ID */
    private String memberID;

    public InvitationPageInfoQueryOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // The ID is inserted without encoding, so a null ID becomes the word null inside the
        // element.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationPageInfoQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</InvitationPageInfoQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
