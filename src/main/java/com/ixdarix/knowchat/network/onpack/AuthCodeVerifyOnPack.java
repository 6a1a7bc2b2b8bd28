/*
 * Sends a phone number and the code the user typed, for checking under request code 10_104. The
 * public fields are read when getXml builds the body.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 校验短信验证码请求包
 */
public class AuthCodeVerifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_104";

    public String phoneNumber;

    /**
     * Sent unchanged, so any trimming or length check has to happen before construction.
     */
    public String authCode;

    public AuthCodeVerifyOnPack(String phoneNumber, String authCode) {
        this.phoneNumber = phoneNumber;
        this.authCode = authCode;
    }

    @Override
    public String getXml() {
        // A null field is written as the text null, for example <AuthCode>null</AuthCode>.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthCodeVerifyOnPack>")
                .append("<PhoneNumber>" + phoneNumber + "</PhoneNumber>")
                .append("<AuthCode>" + authCode + "</AuthCode>")
                .append("</AuthCodeVerifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
