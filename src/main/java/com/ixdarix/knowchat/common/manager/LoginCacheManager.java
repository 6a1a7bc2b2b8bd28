/*
 * Removes the remembered phone number, password and remember-password flag from PreferenceStore,
 * so none of the previous account's remembered login values remain.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;

/**
 * 登录缓存：上次登录记住的手机号和密码
 */
public class LoginCacheManager {

    /** 新账号注册后清除上一个账号的登录缓存 */
    public static void clearCache() {
        PreferenceStore.remove(PrefKeys.PHONE_NUM);
        PreferenceStore.remove(PrefKeys.PASSWORD);
        PreferenceStore.remove(PrefKeys.REMEMBER_PASSWORD);
    }
}
