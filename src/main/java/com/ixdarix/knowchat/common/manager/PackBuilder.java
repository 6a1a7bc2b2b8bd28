/*
 * Thin factories for the code-login and code-register request packs; every argument is passed
 * unchanged to the pack constructors.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;

/**
 * 验证码登录、注册请求包的构建
 */
public class PackBuilder {

    /**
     * 验证码登录
     *
     * @param deviceId    设备号
     * @param checkDevice 是否校验设备
     */
    public static PhoneLoginVestOnPack buildPhoneLoginVest(String phoneNumber, String password, String deviceId,
                                                           boolean checkDevice) {
        return new PhoneLoginVestOnPack(phoneNumber, password, deviceId, checkDevice);
    }

    /**
     * 验证码注册
     *
     * @param localId  本机匹配码
     * @param deviceId 设备号
     */
    public static PhoneRegisterVestOnPack buildPhoneRegisterVest(String phoneNumber, String password, String localId,
                                                                 String deviceId) {
        // localId is expected to be the value from DeviceManager.getLocalId, which the register
        // flow uses to match an invitation.
        return new PhoneRegisterVestOnPack(phoneNumber, password, localId, deviceId);
    }
}
