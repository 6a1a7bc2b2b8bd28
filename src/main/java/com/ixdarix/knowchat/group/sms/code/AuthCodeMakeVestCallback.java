/*
 * Handles the server reply to a request to send an SMS verification code. On success it tells the
 * presenter's view the code was sent, and on failure it tells the view the send failed. Both paths
 * record a statistics event with the phone number and auth type from the request pack kept at
 * construction.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;

class AuthCodeMakeVestCallback extends BaseNetworkCallback<AuthCodeMakeVestToPack> {

    final SmsCodePresenter owner;
    /**
     * The outgoing request pack. Its phone number and auth type are read again when the reply
     * arrives, so the tracked event matches the request that was sent.
     */
    final AuthCodeMakeVestOnPack makeVestPack;

    AuthCodeMakeVestCallback(SmsCodePresenter owner, BaseView mView, Class pClass,
                                    String requestCode, AuthCodeMakeVestOnPack makeVestPack) {
        super(mView, pClass, requestCode);
        this.owner = owner;
        this.makeVestPack = makeVestPack;
    }

    @Override
    public void onSuccess(AuthCodeMakeVestToPack pack) {
        super.onSuccess(pack);
        // 发送验证码成功
        owner.mView.sendSmsCodeSuccess();
        //神策埋点，发送验证码成功
        StatisticsManager.trackSmsCode(makeVestPack.phoneNumber, makeVestPack.authType, true);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        owner.mView.sendSmsCodeFail();
        //神策埋点，发送验证码失败
        StatisticsManager.trackSmsCode(makeVestPack.phoneNumber, makeVestPack.authType, false);
    }
}
