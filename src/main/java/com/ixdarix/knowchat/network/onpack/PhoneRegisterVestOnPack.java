/*
 * Builds the verification-code registration request, under code 10_106. The constructor takes the
 * phone number, password, local match code and device number. The invitation code starts as an
 * empty string and can be set through setInvitationCode. getXml runs all five values through
 * TextEncodeUtils.encode and writes them in field order.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 验证码注册请求包：手机号须已通过验证码校验
 */
public class PhoneRegisterVestOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_106";

    /** 手机号 */
    private String phoneNumber;
    /** 密码 */
    private String password;
    /** 本机匹配码 */
    private String localID;
    /** 设备号 */
    private String deviceID;
    /** 邀请码 */
    private String invitationCode = "";

    /**
     * Leaves invitationCode at its empty default. Set it before getXml to send a code.
     */
    public PhoneRegisterVestOnPack(String phoneNumber, String password, String localID, String deviceID) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.localID = localID;
        this.deviceID = deviceID;
    }

    public String getLocalID() {
        return localID;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * A null argument replaces the empty default, and that null is then what
     * TextEncodeUtils.encode receives in getXml.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override
    public String getXml() {
        // Every value, the invitation code included, passes through TextEncodeUtils.encode before
        // it is placed between its tags.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneRegisterVestOnPack>")
                .append("<PhoneNumber>" + TextEncodeUtils.encode(phoneNumber) + "</PhoneNumber>")
                .append("<PassWord>" + TextEncodeUtils.encode(password) + "</PassWord>")
                .append("<LocalID>" + TextEncodeUtils.encode(localID) + "</LocalID>")
                .append("<DeviceID>" + TextEncodeUtils.encode(deviceID) + "</DeviceID>")
                .append("<InvitationCode>" + TextEncodeUtils.encode(invitationCode) + "</InvitationCode>")
                .append("</PhoneRegisterVestOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
