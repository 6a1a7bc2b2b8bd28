// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.auth.AuthService): logs an account into the
// in-process message hub; messages addressed to that account reach this process's observers, those
// sent to it before (while another account or none was logged in here) right after the login.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;

public class AuthService {

    private volatile String mAccount;

    public InvocationFuture<LoginInfo> login(final LoginInfo info) {
        mAccount = info.getAccount();
        NIMSDK.getMsgService().deliverOffline(mAccount);
        return new InvocationFuture<LoginInfo>() {
            @Override
            public void setCallback(final RequestCallback<LoginInfo> callback) {
                if (callback == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(info);
                    }
                });
            }
        };
    }

    public void logout() {
        mAccount = null;
    }

    /** 当前登录的帐号，未登录为 null */
    public String getAccount() {
        return mAccount;
    }
}
