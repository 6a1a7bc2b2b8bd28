package com.nim;

import com.netease.nimlib.sdk.NIMSDK;

/**
 * 网易云信登录状态（仅主界面用到的部分）：主界面销毁时登出
 */
public class NimManager {

    public static void release() {
        NIMSDK.getAuthService().logout();
    }
}
