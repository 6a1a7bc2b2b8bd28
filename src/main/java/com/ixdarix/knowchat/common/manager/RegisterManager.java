/*
 * Keeps one persistent flag. Invitation lookup is enabled until resetRegisterState stores true,
 * after which isInvitationEnabled returns false on this install.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.preference.PreferenceStore;

/**
 * 注册状态：本机第一次注册前按匹配码查询邀请码，注册成功后不再查询
 */
public class RegisterManager {

    private static final String KEY_INVITATION_QUERIED = "register_invitation_queried";

    /** 注册前是否查询邀请码 */
    public static boolean isInvitationEnabled() {
        // The default of false means a fresh install starts with lookup enabled.
        return !PreferenceStore.getBoolean(KEY_INVITATION_QUERIED, false);
    }

    /** 注册成功，重置注册状态 */
    public static void resetRegisterState() {
        PreferenceStore.putBoolean(KEY_INVITATION_QUERIED, true);
    }
}
