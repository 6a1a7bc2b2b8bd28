/*
 * Asks the server to send an SMS code to a phone number for a given purpose, under request code
 * 10_103. The fields are public and can change after construction. getXml reads them each time it
 * builds the body.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 发送短信验证码请求包（AuthType：Login 登录、Register 注册、ResetPassword 找回密码）
 */
public class AuthCodeMakeVestOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_103";

    public String phoneNumber;

    /**
     * Sent exactly as given, with no check against the documented types.
     */
    public String authType;

    public AuthCodeMakeVestOnPack(String phoneNumber, String authType) {
        this.phoneNumber = phoneNumber;
        this.authType = authType;
    }

    @Override
    public String getXml() {
        // Builds the body from the current field values, so changes made after construction are
        // included.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AuthCodeMakeVestOnPack>")
                .append("<PhoneNumber>" + phoneNumber + "</PhoneNumber>")
                .append("<AuthType>" + authType + "</AuthType>")
                .append("</AuthCodeMakeVestOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
