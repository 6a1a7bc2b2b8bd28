/*
 * Once a device id is ready, builds a phone registration pack from the captured phone number and
 * password plus the local id. It then takes one of two routes through the presenter: look up
 * invitation details first, or register straight away.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.common.callback.DeviceIdCallback;
import com.ixdarix.knowchat.common.manager.DeviceManager;
import com.ixdarix.knowchat.common.manager.PackBuilder;
import com.ixdarix.knowchat.common.manager.RegisterManager;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.utils.StringUtils;

class PhoneRegisterRequestListener implements DeviceIdCallback {

    final SmsCodePresenter owner;
    final String phoneNumber;
    final String password;

    PhoneRegisterRequestListener(SmsCodePresenter owner, String phoneNumber, String password) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override
    public void onDeviceIdReady(String randomCode) {
        //注册账号
        String localId = DeviceManager.getLocalId();
        PhoneRegisterVestOnPack pack = PackBuilder.buildPhoneRegisterVest(phoneNumber, password,
                localId, randomCode);
        // The invitation route needs both a non-empty local id and invitation lookup switched on.
        // For example, an empty local id registers directly even when lookup is enabled.
        if (StringUtils.isNotEmpty(localId) && RegisterManager.isInvitationEnabled()) {
            //如果有匹配码，并且是查邀请码，则先查询邀请码详情
            owner.registerWithInvitation(pack);
        } else {
            //注册账号
            owner.registerVest(pack);
        }
    }
}
