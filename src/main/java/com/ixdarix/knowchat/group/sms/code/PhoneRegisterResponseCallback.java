/*
 * Handles the phone registration reply. On success it resets the register state and always sends
 * the user on to complete their profile, passing phone, password, member id and a code-register
 * login type. Errors are sorted the same way as in the login callback: network, then SMS code,
 * then a view-side conversion to a login action, then the generic error.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.ErrorChecker;
import com.ixdarix.knowchat.common.manager.RegisterManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneRegisterVestToPack;

class PhoneRegisterResponseCallback extends BaseNetworkCallback<PhoneRegisterVestToPack> {

    final SmsCodePresenter owner;

    PhoneRegisterResponseCallback(SmsCodePresenter owner, BaseView mView, Class pClass,
                                         String requestCode) {
        super(mView, pClass, requestCode);
        this.owner = owner;
    }

    @Override
    public void onSuccess(PhoneRegisterVestToPack pack) {
        super.onSuccess(pack);
        //重置注册状态
        RegisterManager.resetRegisterState();
        Bundle bundle = new Bundle();
        bundle.putString("key_phone_num", pack.getPhoneNumber());
        bundle.putString("key_password", pack.getPassWord());
        bundle.putString("key_member_id", pack.getMemberID());
        // This value differs from the type_code_login value the login callback stores under the
        // same key.
        bundle.putString("key_login_type", "type_code_register");
        //跳转完善信息
        owner.mView.perfectInformation(bundle);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        if (ErrorChecker.isNetworkError(error)) {
            owner.mView.onNetworkError(error);
        } else if (ErrorChecker.isSmsCodeError(error)) {
            owner.mView.smsCodeError(error);
        } else if (!owner.mView.convertErrorToLoginAction(error)) {
            owner.mView.onOtherError(error);
        }
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
