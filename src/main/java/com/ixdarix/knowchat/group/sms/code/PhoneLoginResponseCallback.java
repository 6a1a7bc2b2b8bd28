/*
 * Handles the phone login reply. A perfect-info flag of exactly "Yes" means login is complete. Any
 * other value sends the user on to fill in their profile, with phone, password, member id and a
 * code-login type in a Bundle. Errors are checked in order: network first, then SMS code, then
 * other.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.ErrorChecker;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

class PhoneLoginResponseCallback extends BaseNetworkCallback<PhoneLoginVestToPack> {

    final PhoneLoginRequestListener owner;

    PhoneLoginResponseCallback(PhoneLoginRequestListener owner, BaseView mView, Class pClass,
                                      String requestCode) {
        super(mView, pClass, requestCode);
        this.owner = owner;
    }

    @Override
    public void onSuccess(PhoneLoginVestToPack pack) {
        super.onSuccess(pack);

        // Comparing against the literal first means a null flag falls into the profile branch
        // instead of throwing.
        if ("Yes".equals(pack.getPerfectInfoFlag())) {
            owner.owner.mView.smsCodeLoginSuccess(pack);
        } else {
            //完善信息
            Bundle bundle = new Bundle();
            bundle.putString("key_phone_num", pack.getPhoneNumber());
            bundle.putString("key_password", pack.getPassword());
            bundle.putString("key_member_id", pack.getMemberID());
            bundle.putString("key_login_type", "type_code_login");
            //跳转完善信息
            owner.owner.mView.perfectInformation(bundle);
        }
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        if (ErrorChecker.isNetworkError(error)) {
            owner.owner.mView.onNetworkError(error);
        } else if (ErrorChecker.isSmsCodeError(error)) {
            owner.owner.mView.smsCodeError(error);
        } else if (!owner.owner.mView.convertErrorToLoginAction(error)) {
            owner.owner.mView.onOtherError(error);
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
