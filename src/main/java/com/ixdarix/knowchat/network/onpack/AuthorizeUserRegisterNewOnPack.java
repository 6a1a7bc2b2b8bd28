/*
 * Builds the third-party registration request. It carries the same identity and device values as
 * the authorized login plus the third-party nickname, avatar and an invitation code. The
 * constructor sets everything except the invitation code, which keeps its empty-string default
 * unless setInvitationCode is called. getXml writes all seven values in field order, and
 * getRequestCode returns 10_113.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 第三方授权注册请求包
 */
public class AuthorizeUserRegisterNewOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_113";

    private String userID;
    private String unionID;
    private String userType;
    /** 第三方昵称 */
    private String nickName;
    /** 第三方头像 */
    private String iconImage;
    /** 设备号 */
    private String deviceID;
    /** 邀请码 */
    private String invitationCode = "";

    /**
     * Leaves invitationCode at its empty default, so getXml writes an empty InvitationCode element
     * rather than the text null. Call setInvitationCode before getXml to send a code.
     */
    public AuthorizeUserRegisterNewOnPack(String userID, String unionID, String userType, String nickName,
                                          String iconImage, String deviceID) {
        this.userID = userID;
        this.unionID = unionID;
        this.userType = userType;
        this.nickName = nickName;
        this.iconImage = iconImage;
        this.deviceID = deviceID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUnionID() {
        return unionID;
    }

    public String getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * A null argument replaces the empty default, and the XML then reads
     * <InvitationCode>null</InvitationCode>.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public String getXml() {
        // Only nickname and avatar pass through TextEncodeUtils.encode. The IDs, user type, device
        // number and invitation code are concatenated unchanged.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthorizeUserRegisterNewOnPack>")
                .append("<UserID>" + userID + "</UserID>")
                .append("<UnionID>" + unionID + "</UnionID>")
                .append("<UserType>" + userType + "</UserType>")
                .append("<NickName>" + TextEncodeUtils.encode(nickName) + "</NickName>")
                .append("<IconImage>" + TextEncodeUtils.encode(iconImage) + "</IconImage>")
                .append("<DeviceID>" + deviceID + "</DeviceID>")
                .append("<InvitationCode>" + invitationCode + "</InvitationCode>")
                .append("</AuthorizeUserRegisterNewOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
