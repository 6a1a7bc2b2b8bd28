/*
 * Declares what the third-party login flow can ask of its screen. Login, incomplete-profile,
 * registration and error outcomes are delivered to the view through these methods. The
 * registration step reads the third-party nickname and avatar back from the view.
 */
package com.ixdarix.knowchat.group.login.main;

import android.os.Bundle;

import com.ixdarix.knowchat.base.mvp.BaseView;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.topack.AuthorizeUserLoginNewToPack;

public class LoginContract {

    interface LoginView extends BaseView {

        /** 三方登录成功 */
        void authLoginSuccess(AuthorizeUserLoginNewOnPack loginPack, AuthorizeUserLoginNewToPack toPack);

        /** 三方登录成功但未完善资料 */
        void authLoginPerfectInfo(Bundle bundle);

        /** 三方注册成功，去完善资料 */
        void authRegisterSuccess(Bundle bundle);

        void convertErrorToLoginAction(NetworkError error);

        /** 三方账号昵称 */
        String getNickName();

        /** 三方账号头像 */
        String getImageIcon();
    }
}
