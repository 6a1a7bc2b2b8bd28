/*
 * Handles the reply to the third-party account existence query and picks the next authorization
 * step. On success it reads two flags from the reply: an existing account leads to authorizeLogin,
 * a missing account with registration enabled leads to authorizeRegister, and any other case shows
 * a toast asking for phone login. Both follow-up calls go through the presenter held by the
 * LoginAuthHelper, with its phone field and the password kept here.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.topack.AuthorizeUserExistNewToPack;

/**
 * 第三方授权账号是否存在回调
 */
class AuthorizeUserExistCallback extends BaseNetworkCallback<AuthorizeUserExistNewToPack> {

    /**
     * Helper whose presenter and phone field drive the follow-up login or register call.
     */
    final LoginAuthHelper presenter;
    /**
     * Password passed on unchanged to whichever follow-up call is made.
     */
    final String password;

    AuthorizeUserExistCallback(LoginAuthHelper authHelper, BaseView view, Class packClass, String action, String password) {
        super(view, packClass, action);
        this.presenter = authHelper;
        this.password = password;
    }

    @Override
    public void onSuccess(AuthorizeUserExistNewToPack toPack) {
        super.onSuccess(toPack);

        // The existence flag must equal "Have" exactly, while the registration flag ignores case,
        // so a missing account with "YES" still registers.
        String isExist = toPack.getAuthorizeUserExist();
        String authorizeRegEnable = toPack.getAuthorizeRegEnable();

        // 账号存在，执行登录操作
        if ("Have".equals(isExist)) {
            presenter.presenter.authorizeLogin(presenter.phone, password);
        }

        // 账号不存在且允许注册，执行注册操作
        else if ("yes".equalsIgnoreCase(authorizeRegEnable)) {
            presenter.presenter.authorizeRegister(presenter.phone, password);
        }

        // 账号不存在且不允许注册，提示不可用
        else {
            ((LoginContract.LoginView) presenter.presenter.mView).toast("三方登录暂不可用，请使用手机号登录");
        }
    }

    /**
     * Errors only hide the loading indicator, because isShowErrorToast below turns off the base
     * class's error toast.
     */
    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        ((LoginContract.LoginView) presenter.presenter.mView).hideLoading();
    }

    @Override
    public boolean isShowErrorToast() {
        return false;
    }

}
