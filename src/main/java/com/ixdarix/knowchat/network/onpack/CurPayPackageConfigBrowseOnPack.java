/*
 * Builds the request for one member's current top-up package configuration. It writes the member
 * ID into a CurPayPackageConfigBrowseOnPack XML document sent with request code 16_203.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 当前充值套餐配置浏览请求包
 *
 */
public class CurPayPackageConfigBrowseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_203";

    /**
     * 会员ID
     */
    private String memberID;

    public CurPayPackageConfigBrowseOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // The member ID is concatenated without encoding, so a null ID produces
        // <MemberID>null</MemberID>.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CurPayPackageConfigBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</CurPayPackageConfigBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
