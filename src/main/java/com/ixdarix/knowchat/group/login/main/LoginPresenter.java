/*
 * Sends the requests behind third-party sign-in once it is known whether the authorized account
 * already exists. An existing account gets a login request. A new account gets a registration
 * request built from the account ids plus the view's nickname and avatar, and that request may
 * first wait on an invitation lookup whose callback carries the registration pack onward. Every
 * request goes to the base presenter through addRequest, and each response goes to a callback
 * object built with this presenter and its view.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.BasePresenter;
import com.ixdarix.knowchat.common.http.HttpRequester;
import com.ixdarix.knowchat.common.manager.DeviceManager;
import com.ixdarix.knowchat.common.manager.RegisterManager;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationDetailQueryOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserRegisterNewToPack;
import com.ixdarix.knowchat.network.topack.InvitationDetailQueryToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 登录入口：三方账号登录、注册
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginView> {

    /**
     * One requester serves every request of this presenter, including the static
     * registerAuthorized path, which reaches it through its presenter argument.
     */
    HttpRequester requestHelper = new HttpRequester();

    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
    }

    /**
     * 授权账号已存在，登录
     *
     * @param existPack 授权账号
     * @param deviceId  设备号
     */
    void authorizeLogin(AuthorizeUserExistNewOnPack existPack, String deviceId) {
        AuthorizeUserLoginNewOnPack loginPack = new AuthorizeUserLoginNewOnPack(existPack.getUserID(),
                existPack.getUnionID(), existPack.getUserType(), deviceId);
        Request request = requestHelper.createRequest(loginPack, new AuthorizeUserLoginCallback(this, mView,
                AuthorizeUserLoginNewToPack.class, loginPack.getRequestCode(), loginPack, existPack));
        addRequest(request);
    }

    /**
     * 授权账号不存在，注册；有本机匹配码且需要查邀请码时先查询邀请码
     */
    void authorizeRegister(AuthorizeUserExistNewOnPack existPack, String deviceId) {
        AuthorizeUserRegisterNewOnPack registerPack = new AuthorizeUserRegisterNewOnPack(existPack.getUserID(),
                existPack.getUnionID(), existPack.getUserType(), mView.getNickName(), mView.getImageIcon(), deviceId);
        String localId = DeviceManager.getLocalId();
        // The invitation lookup runs only when this device has a non-empty local id and
        // invitations are enabled; otherwise registration is sent at once. In the lookup branch
        // the registration pack travels inside the callback, so no registration request is sent
        // from here.
        if (StringUtils.isNotEmpty(localId) && RegisterManager.isInvitationEnabled()) {
            InvitationDetailQueryOnPack queryPack = new InvitationDetailQueryOnPack(localId);
            Request request = requestHelper.createRequest(queryPack, new InvitationDetailQueryCallback(this, mView,
                    InvitationDetailQueryToPack.class, queryPack.getRequestCode(), registerPack));
            addRequest(request);
        } else {
            registerAuthorized(this, registerPack);
        }
    }

    /**
     * 注册授权账号
     */
    static void registerAuthorized(LoginPresenter presenter, AuthorizeUserRegisterNewOnPack registerPack) {
        // Static with the presenter passed in, so code that holds only the presenter, such as a
        // network callback, can send the registration; it uses that presenter's requester and
        // view.
        Request request = presenter.requestHelper.createRequest(registerPack, new AuthorizeUserRegisterCallback(presenter,
                presenter.mView, AuthorizeUserRegisterNewToPack.class, registerPack.getRequestCode(), registerPack));
        presenter.addRequest(request);
    }
}
