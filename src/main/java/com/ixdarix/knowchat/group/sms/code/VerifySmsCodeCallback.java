/*
 * Handles the reply to checking an SMS code. On success the view gets the phone number and code
 * from the request pack kept at construction; the reply pack itself is not read. On error, SMS
 * code errors are kept apart from all others.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.ErrorChecker;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeVerifyToPack;

class VerifySmsCodeCallback extends BaseNetworkCallback<AuthCodeVerifyToPack> {

    final SmsCodePresenter owner;
    /**
     * Holds the checked values so the success path can pass them on unchanged.
     */
    final AuthCodeVerifyOnPack verifyPack;

    VerifySmsCodeCallback(SmsCodePresenter owner, BaseView mView, Class pClass,
                                 String requestCode, AuthCodeVerifyOnPack verifyPack) {
        super(mView, pClass, requestCode);
        this.owner = owner;
        this.verifyPack = verifyPack;
    }

    @Override
    public void onSuccess(AuthCodeVerifyToPack pack) {
        super.onSuccess(pack);
        //验证码校验成功
        owner.mView.verifySmsCodeSuccess(verifyPack.phoneNumber, verifyPack.authCode);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        // Unlike the login and register callbacks, there is no separate branch for network errors
        // here; they go to onOtherError.
        if (ErrorChecker.isSmsCodeError(error)) {
            owner.mView.smsCodeError(error);
        } else {
            owner.mView.onOtherError(error);
        }
    }

    @Override
    public boolean shouldShowLoading() {
        return false;
    }
}
