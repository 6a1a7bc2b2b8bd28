/*
 * Singleton holding the current member ID; init stores it, mapping null to an empty string, then
 * runs onInited on the caller's thread while still holding the lock.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

/**
 * 用户初始化：记录当前会员，完成后回调 onInited（可为 null）
 */
public class UserInitManager {
    private static final UserInitManager INSTANCE = new UserInitManager();

    private String mMemberId = "";

    public static UserInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String memberId, Runnable onInited) {
        mMemberId = memberId == null ? "" : memberId;
        if (onInited != null) {
            onInited.run();
        }
    }

    public synchronized String getMemberId() {
        return mMemberId;
    }
}
