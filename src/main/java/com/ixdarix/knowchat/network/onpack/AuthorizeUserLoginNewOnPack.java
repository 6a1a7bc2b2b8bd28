/*
 * Builds the request for logging in through a third-party authorization. The constructor fixes the
 * user ID, union ID, user type and device number. getXml writes them in that order into an
 * AuthorizeUserLoginNewOnPack XML document, and getRequestCode returns 10_112. No value is
 * encoded, so a null field appears in the XML as the text null.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 第三方授权登录请求包
 */
public class AuthorizeUserLoginNewOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_112";

    private String userID;
    private String unionID;
    private String userType;
    /** 设备号 */
    private String deviceID;

    public AuthorizeUserLoginNewOnPack(String userID, String unionID, String userType, String deviceID) {
        this.userID = userID;
        this.unionID = unionID;
        this.userType = userType;
        this.deviceID = deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public String getXml() {
        // Element order matches field order. Only userID and userType can be read back through
        // getters; the union ID and device number are reachable only through this XML.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthorizeUserLoginNewOnPack>")
                .append("<UserID>" + userID + "</UserID>")
                .append("<UnionID>" + unionID + "</UnionID>")
                .append("<UserType>" + userType + "</UserType>")
                .append("<DeviceID>" + deviceID + "</DeviceID>")
                .append("</AuthorizeUserLoginNewOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
