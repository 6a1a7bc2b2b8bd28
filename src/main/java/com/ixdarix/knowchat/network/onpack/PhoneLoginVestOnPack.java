/*
 * Builds the verification-code login request, under code 10_105. The constructor stores the phone
 * number, the optional password and the device number, and turns the device-check flag into Yes or
 * No. getXml writes these four values in field order.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 验证码登录请求包：手机号须已通过验证码校验；密码不为空时设为新密码（找回密码）
 */
public class PhoneLoginVestOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_105";

    /** 手机号 */
    private String phoneNumber;
    /** 密码（可为空） */
    private String password;
    /** 设备号 */
    private String deviceID;
    /** 是否校验设备：Yes / No */
    private String checkDevice;

    public PhoneLoginVestOnPack(String phoneNumber, String password, String deviceID, boolean checkDevice) {
        this.phoneNumber = phoneNumber;
        // The password is stored as given, null or empty included. getXml hands it to
        // TextEncodeUtils.encode.
        this.password = password;
        this.deviceID = deviceID;
        this.checkDevice = checkDevice ? "Yes" : "No";
    }

    @Override
    public String getXml() {
        // Unlike PhoneLoginOnPack, only the password is encoded here. The phone number and device
        // number go in unchanged.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneLoginVestOnPack>")
                .append("<PhoneNumber>" + phoneNumber + "</PhoneNumber>")
                .append("<PassWord>" + TextEncodeUtils.encode(password) + "</PassWord>")
                .append("<DeviceID>" + deviceID + "</DeviceID>")
                .append("<CheckDevice>" + checkDevice + "</CheckDevice>")
                .append("</PhoneLoginVestOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
