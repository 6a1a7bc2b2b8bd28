/*
 * Static login and logout for the messaging SDK, using the current member's id and key and one
 * shared receive observer.
 */
package com.nim;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 网易云信登录状态：以会员 ID 登录并接收通知消息，主界面销毁时登出
 */
public class NimManager {

    private static final NimReceiveObserver sObserver = new NimReceiveObserver();

    public static void login() {
        NIMSDK.getAuthService().login(new LoginInfo(UserManager.getMemberId(), UserManager.getKey()));
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(sObserver, false);
        // Unregisters the observer and then registers it again, so repeated logins leave it
        // registered only once.
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(sObserver, true);
    }

    public static void release() {
        NIMSDK.getAuthService().logout();
    }
}
