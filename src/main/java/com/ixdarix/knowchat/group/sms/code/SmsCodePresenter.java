/*
 * Sends the SMS code page's requests and passes the results back to the view. Each method builds
 * an OnPack and wraps it with HttpRequester into a Volley request. The request's callback holds
 * the presenter, the view, the response type and the request code, and addRequest queues it. login
 * and register first go through BackgroundExecutor.requestDeviceId. registerWithInvitation looks
 * up an invitation by the pack's local id and hands the same pack to its callback, while
 * registerVest sends the register pack itself.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationDetailQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneExistOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.network.topack.AuthCodeVerifyToPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;
import com.ixdarix.knowchat.network.topack.PhoneExistToPack;
import com.ixdarix.knowchat.network.topack.PhoneRegisterVestToPack;
import com.ixdarix.knowchat.utils.BackgroundExecutor;

/**
 * 验证码页面：手机号是否注册、发送和校验验证码、验证码登录和注册
 */
public class SmsCodePresenter extends BasePresenter<SmsCodeContract.SmsCodeView> {

    /**
     * One builder shared by every request of this presenter.
     */
    HttpRequester requestBuilder = new HttpRequester();

    public SmsCodePresenter(SmsCodeContract.SmsCodeView view) {
        super(view);
    }

    void sendRequest(Request request) {
        addRequest(request);
    }

    /** 查询手机号是否已注册 */
    void checkPhoneExist(String phoneNumber) {
        PhoneExistOnPack pack = new PhoneExistOnPack(phoneNumber);
        sendRequest(requestBuilder.build(pack, new PhoneExistCallback(this, mView, PhoneExistToPack.class, pack.getRequestCode())));
    }

    void handlePhoneExist(PhoneExistToPack pack) {
        // Only the exact string "Yes" means registered; any other value, including null, counts as
        // unregistered.
        mView.onPhoneExistResult("Yes".equals(pack.getPhoneExist()));
    }

    /** 发送验证码 */
    void sendSmsCode(String phoneNumber, String authType) {
        AuthCodeMakeVestOnPack pack = new AuthCodeMakeVestOnPack(phoneNumber, authType);
        sendRequest(requestBuilder.build(pack, new AuthCodeMakeVestCallback(this, mView, AuthCodeMakeVestToPack.class,
                pack.getRequestCode(), pack)));
    }

    /** 校验验证码 */
    void verifySmsCode(String phoneNumber, String authCode) {
        AuthCodeVerifyOnPack pack = new AuthCodeVerifyOnPack(phoneNumber, authCode);
        sendRequest(requestBuilder.build(pack, new VerifySmsCodeCallback(this, mView, AuthCodeVerifyToPack.class,
                pack.getRequestCode(), pack)));
    }

    /** 验证码登录（找回密码时带新密码） */
    void login(String phoneNumber, String password) {
        // No request is built here: the phone and password go to PhoneLoginRequestListener, which
        // BackgroundExecutor.requestDeviceId calls back.
        BackgroundExecutor.requestDeviceId(new PhoneLoginRequestListener(this, phoneNumber, password));
    }

    /** 验证码注册 */
    void register(String phoneNumber, String password) {
        BackgroundExecutor.requestDeviceId(new PhoneRegisterRequestListener(this, phoneNumber, password));
    }

    /** 先按本机匹配码查询邀请码，再注册 */
    void registerWithInvitation(PhoneRegisterVestOnPack registerPack) {
        InvitationDetailQueryOnPack pack = new InvitationDetailQueryOnPack(registerPack.getLocalID());
        // registerPack is handed to the callback, so the registration data is still at hand when
        // the invitation lookup answers.
        sendRequest(requestBuilder.build(pack, new InvitationDetailCallback(this, mView, InvitationDetailQueryToPack.class,
                pack.getRequestCode(), registerPack)));
    }

    void registerVest(PhoneRegisterVestOnPack registerPack) {
        // Sends the register pack itself; PhoneRegisterResponseCallback handles the answer.
        sendRequest(requestBuilder.build(registerPack, new PhoneRegisterResponseCallback(this, mView,
                PhoneRegisterVestToPack.class, registerPack.getRequestCode())));
    }
}
