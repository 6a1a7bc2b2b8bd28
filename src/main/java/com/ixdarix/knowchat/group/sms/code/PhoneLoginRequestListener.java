/*
 * Waits for a device id, then builds and sends the phone login request. It uses the phone number
 * and password captured at construction, and the reply goes to PhoneLoginResponseCallback.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.callback.DeviceIdCallback;
import com.ixdarix.knowchat.common.manager.PackBuilder;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginRequestListener implements DeviceIdCallback {

    final SmsCodePresenter owner;
    final String phoneNumber;
    final String password;

    PhoneLoginRequestListener(SmsCodePresenter owner, String phoneNumber, String password) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onDeviceIdReady(String randomCode) {
        //登录账号
        PhoneLoginVestOnPack pack = PackBuilder.buildPhoneLoginVest(phoneNumber, password, randomCode, false);
        // The response callback is given this listener rather than the presenter, so it reaches
        // the view through owner.owner.
        Request request = owner.requestBuilder.build(pack, new PhoneLoginResponseCallback(this, owner.mView, PhoneLoginVestToPack.class, pack.getRequestCode()));
        owner.sendRequest(request);
    }
}
