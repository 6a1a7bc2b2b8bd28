/*
 * Device-ID callback that builds a phone login pack from the stored phone, the password and the
 * delivered device ID. It then queues the login request on the presenter, with
 * ReplaceDeviceResponseCallback as the handler.
 */
package com.ixdarix.knowchat.group.device.replace;

import com.ixdarix.knowchat.common.callback.DeviceIdCallback;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

/**
 * 取到设备号后以本设备登录
 */
class ReplaceDeviceLoginCallback implements DeviceIdCallback {

    final ReplaceDevicePresenter presenter;
    final String phone;
    final String password;

    ReplaceDeviceLoginCallback(ReplaceDevicePresenter presenter, String phone, String password) {
        this.presenter = presenter;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onDeviceIdReady(String deviceId) {
        PhoneLoginOnPack onPack = PhoneLoginOnPack.phoneLoginParam(phone, password, deviceId, false);
        // The response callback keeps this object so it can later reach the presenter's activity
        // and the typed password.
        presenter.addRequest(presenter.requestHelper.createRequest(onPack, new ReplaceDeviceResponseCallback(this,
                presenter.mView, PhoneLoginToPack.class, onPack.getRequestCode())));
    }
}
