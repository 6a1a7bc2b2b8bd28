/*
 * Builds the phone-number and password login request, under code 10_101. The static
 * phoneLoginParam factory fills all four fields directly and turns the device-check boolean into
 * the string form the XML carries. getXml encodes phone, password and device number with
 * TextEncodeUtils.encode.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 手机号密码登录请求包
 */
public class PhoneLoginOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_101";

    /** 手机号 */
    private String phoneNumber;
    /** 密码 */
    private String password;
    /** 设备号 */
    private String deviceID;
    /** 是否校验设备：Yes 设备变更时登录失败，No 直接更换为本设备 */
    private String checkDevice;

    /**
     * @param checkDevice true 校验设备，false 在本设备登录（替换设备）
     */
    public static PhoneLoginOnPack phoneLoginParam(String phoneNumber, String password, String deviceID, boolean checkDevice) {
        // This uses the implicit public no-argument constructor. A pack created directly with new,
        // bypassing this factory, has every field null.
        PhoneLoginOnPack pack = new PhoneLoginOnPack();
        pack.phoneNumber = phoneNumber;
        pack.password = password;
        pack.deviceID = deviceID;
        // true becomes Yes and false becomes No. CheckDevice is the one value getXml writes
        // without encoding.
        pack.checkDevice = checkDevice ? "Yes" : "No";
        return pack;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PhoneLoginOnPack>")
                .append("<PhoneNumber>" + TextEncodeUtils.encode(phoneNumber) + "</PhoneNumber>")
                .append("<PassWord>" + TextEncodeUtils.encode(password) + "</PassWord>")
                .append("<DeviceID>" + TextEncodeUtils.encode(deviceID) + "</DeviceID>")
                .append("<CheckDevice>" + checkDevice + "</CheckDevice>")
                .append("</PhoneLoginOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
