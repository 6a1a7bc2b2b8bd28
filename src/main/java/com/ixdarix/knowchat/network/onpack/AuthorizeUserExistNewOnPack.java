/*
 * Asks whether a third-party account already exists under request code 10_111, sending its user
 * ID, union ID and type. The values are fixed in the constructor, can be read through getters, and
 * are written into the XML body by getXml.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 第三方授权账号是否存在查询请求包
 */
public class AuthorizeUserExistNewOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_111";

    /** 第三方账号 ID（微信 openid） */
    private String userID;
    /** 微信 unionid */
    private String unionID;
    /** 第三方类型：WeiXin */
    private String userType;

    public AuthorizeUserExistNewOnPack(String userID, String unionID, String userType) {
        this.userID = userID;
        this.unionID = unionID;
        // All three values are stored as given. A null unionID later becomes the text null in the
        // body.
        this.userType = userType;
    }

    public String getUserID() {
        // The getters return the stored values so the caller can reuse the same account data after
        // the reply.
        return userID;
    }

    public String getUnionID() {
        return unionID;
    }

    public String getUserType() {
        return userType;
    }

    @Override
    public String getXml() {
        // The element order is UserID, UnionID, UserType.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthorizeUserExistNewOnPack>")
                .append("<UserID>" + userID + "</UserID>")
                .append("<UnionID>" + unionID + "</UnionID>")
                .append("<UserType>" + userType + "</UserType>")
                .append("</AuthorizeUserExistNewOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
