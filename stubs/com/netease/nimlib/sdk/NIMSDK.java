// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.NIMSDK): the entry to the in-process SDK
// services (messages, message observers, login).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

public class NIMSDK {

    private static final MsgServiceObserve MSG_SERVICE_OBSERVE = new MsgServiceObserve();
    private static final AuthService AUTH_SERVICE = new AuthService();
    private static final MsgService MSG_SERVICE = new MsgService();

    public static MsgService getMsgService() {
        return MSG_SERVICE;
    }

    public static MsgServiceObserve getMsgServiceObserve() {
        return MSG_SERVICE_OBSERVE;
    }

    public static AuthService getAuthService() {
        return AUTH_SERVICE;
    }
}
