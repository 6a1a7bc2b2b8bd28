/*
 * Builds the query that asks whether a phone number is already registered. It puts the number,
 * unencoded, into a PhoneExistOnPack document with request code 10_102.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 手机号是否已注册查询请求包
 */
public class PhoneExistOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_102";

    /**
     * The field is public and mutable. getXml reads whatever value it holds at call time.
     */
    public String phoneNumber;

    public PhoneExistOnPack(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneExistOnPack>")
                .append("<PhoneNumber>" + phoneNumber + "</PhoneNumber>")
                .append("</PhoneExistOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
