/*
 * Handles the reply to a third-party login request. When the reply's perfect-info flag is exactly
 * "Yes", the view finishes the login with both the request pack and the reply. Otherwise it builds
 * a bundle from the earlier existence reply, the view's nickname and icon, and this reply's member
 * ID, and asks the view to open the information-completion step. Errors are turned into a login
 * action by the view instead of a dialog; the base class's loading and error dialog are switched
 * off while its network check stays on.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.BaseNetworkCallback;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserExistNewOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

/**
 * 第三方登录结果回调
 */
class AuthorizeUserLoginCallback extends BaseNetworkCallback<AuthorizeUserLoginNewToPack> {

    final LoginPresenter presenter;
    /**
     * Request pack that was sent for this login, handed back to the view on success.
     */
    final AuthorizeUserLoginNewOnPack loginPack;
    /**
     * Earlier existence reply; supplies the user ID, union ID and user type for the completion
     * bundle.
     */
    final AuthorizeUserExistNewOnPack existPack;

    AuthorizeUserLoginCallback(LoginPresenter presenter, BaseView view, Class packClass, String action,
                               AuthorizeUserLoginNewOnPack loginPack, AuthorizeUserExistNewOnPack existPack) {
        super(view, packClass, action);
        this.presenter = presenter;
        this.loginPack = loginPack;
        this.existPack = existPack;
    }

    @Override
    public void onSuccess(AuthorizeUserLoginNewToPack toPack) {
        super.onSuccess(toPack);

        // The comparison is case-sensitive, so "yes" or a null flag takes the completion branch.
        String isPerfect = toPack.getPerfectInfoFlag();

        // 用户已完善信息，执行登录成功操作
        if ("Yes".equals(isPerfect)) {
            ((LoginContract.LoginView) presenter.mView).authLoginSuccess(loginPack, toPack);
        }

        // 否则，引导用户去完善信息
        else {
            Bundle bundle = new Bundle();
            bundle.putString("key_user_id", existPack.getUserID());
            bundle.putString("key_union_id", existPack.getUnionID());
            bundle.putString("key_nickname", ((LoginContract.LoginView) presenter.mView).getNickName());
            bundle.putString("key_icon_image", ((LoginContract.LoginView) presenter.mView).getImageIcon());
            bundle.putString("key_member_id", toPack.getMemberID());
            bundle.putString("key_user_type", existPack.getUserType());
            // This login type sets this bundle apart from the registration callback's, which uses
            // "type_auth_regist".
            bundle.putString("key_login_type", "type_auth_login");

            ((LoginContract.LoginView) presenter.mView).authLoginPerfectInfo(bundle);
            ((LoginContract.LoginView) presenter.mView).hideLoading();
        }
    }

    @Override
    public void onError(NetworkError error) {
        super.onError(error);
        ((LoginContract.LoginView) presenter.mView).convertErrorToLoginAction(error);
    }

    /**
     * Loading is off for this request; hideLoading is called only in the completion branch above.
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public boolean isShowErrorDialog() {
        return false;
    }

    @Override
    public boolean isCheckNetwork() {
        return true;
    }

}
