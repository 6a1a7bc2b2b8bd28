/*
 * Builds the personal-centre information query for one member. It wraps the member ID in a
 * PersonalCentreInformationQueryOnPack XML document with request code 18_101.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 个人中心信息查询请求包
 */
public class PersonalCentreInformationQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_101";

    /** 会员ID */
    private String memberID;

    public PersonalCentreInformationQueryOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // The member ID goes in unencoded, so null shows up as the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PersonalCentreInformationQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</PersonalCentreInformationQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
