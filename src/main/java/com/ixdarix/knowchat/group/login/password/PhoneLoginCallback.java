/*
 * Holds the phone and password until the device id arrives, and then builds the login parameter
 * pack and queues the request through the presenter. PhoneLoginRequestListener handles the reply.
 */
package com.ixdarix.knowchat.group.login.password;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.callback.DeviceIdCallback;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;

class PhoneLoginCallback implements DeviceIdCallback {

    final PasswordLoginPresenter presenter;
    final String phone ;
    final String password;

    PhoneLoginCallback(PasswordLoginPresenter presenter ,String phone ,String password) {
        this.presenter = presenter;
        this.phone=phone;
        this.password=password;
    }

    @Override
    public void onDeviceIdReady(String deviceId) {
        PhoneLoginOnPack onPack = PhoneLoginOnPack.phoneLoginParam(phone, password, deviceId, true);
        // The listener keeps this callback so that it can later reach the presenter's view and the
        // typed phone and password.
        Request request = presenter.requestHelper.createRequest(onPack, new PhoneLoginRequestListener(this, presenter.view ,PhoneLoginToPack.class, onPack.getRequestCode()));
        presenter.addRequest(request);
    }
}
