/*
 * Handles the reply to a third-party registration. On success it clears the login cache and
 * reports the new member ID to the analytics SDK as the logged-in user. It then builds a bundle
 * from the registration request, the view's icon and the reply's member ID and hands it to the
 * view's authRegisterSuccess. Errors go to the view's convertErrorToLoginAction, with the base
 * class's loading and error dialog both turned off.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.common.manager.LoginCacheManager;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserRegisterNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserRegisterNewToPack;

/**
 * 第三方注册结果回调
 */
class AuthorizeUserRegisterCallback extends BaseNetworkCallback<AuthorizeUserRegisterNewToPack> {

    final LoginPresenter presenter;
    /**
     * Request that was sent; source of the user ID, type, union ID and nickname for the success
     * bundle.
     */
    final AuthorizeUserRegisterNewOnPack registerPack;

    AuthorizeUserRegisterCallback(LoginPresenter presenter, BaseView view, Class packClass, String action,
                                  AuthorizeUserRegisterNewOnPack registerPack) {
        super(view, packClass, action);
        this.presenter = presenter;
        this.registerPack = registerPack;
    }

    @Override
    public void onSuccess(AuthorizeUserRegisterNewToPack toPack) {
        super.onSuccess(toPack);

        // Runs first on success, before the analytics login and the view callback.
        LoginCacheManager.clearCache();

        // 把会员 ID 传递给神策
        SensorsDataAPI.sharedInstance().login(toPack.getMemberID());

        // 执行注册成功操作
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", registerPack.getUserID());
        bundle.putString("key_user_type", registerPack.getUserType());
        bundle.putString("key_union_id", registerPack.getUnionID());
        bundle.putString("key_nickname", registerPack.getNickName());
        // The icon comes from the view rather than the request pack, unlike the nickname on the
        // line before.
        bundle.putString("key_icon_image", ((LoginContract.LoginView) presenter.mView).getImageIcon());
        bundle.putString("key_member_id", toPack.getMemberID());
        // This login type sets the bundle apart from the login callback's "type_auth_login".
        bundle.putString("key_login_type", "type_auth_regist");
        ((LoginContract.LoginView) presenter.mView).authRegisterSuccess(bundle);
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        ((LoginContract.LoginView) presenter.mView).convertErrorToLoginAction(error);
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public boolean isShowErrorDialog() {
        return false;
    }

}
