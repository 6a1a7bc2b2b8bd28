/*
 * Device-ID callback that resumes the WeChat login by asking its helper to check the authorized
 * account.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.common.callback.DeviceIdCallback;

/**
 * 三方登录取到设备号后查询授权账号
 */
class AuthDeviceIdCallback implements DeviceIdCallback {

    final LoginAuthHelper helper;

    AuthDeviceIdCallback(LoginAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDeviceIdReady(String deviceId) {
        helper.checkUserExist(deviceId);
    }
}
