/*
 * Both IDs are set through setters and written by getXml as MemberID then MyMemberID in a
 * PersonHomeInfoQueryOnPack document, with request code 16_152. An unset ID becomes the text null.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 个人主页信息查询请求包: MemberID 被查看的会员, MyMemberID 当前会员
 */
public class PersonHomeInfoQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_152";

    /**
     * 被查看的会员ID
     */
    private String memberID;

    /**
     * 当前会员ID
     */
    private String myMemberID;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMyMemberID(String myMemberID) {
        this.myMemberID = myMemberID;
    }

    public String getMyMemberID() {
        return myMemberID;
    }

    @Override
    public String getXml() {
        // In this pack MemberID is the member being viewed, not the caller. The attention,
        // blacklist and visitor packs instead use MemberID for the acting member.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PersonHomeInfoQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<MyMemberID>" + myMemberID + "</MyMemberID>")
                .append("</PersonHomeInfoQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
