/*
 * Classifies login failure replies by the code between the dollar signs of a #FAILURE# answer,
 * using ErrorChecker.codeOf to extract that code, and supplies a per-install local id. Each isXxx
 * check compares one constant with the extracted code, so a null error or a reply without a code
 * gives false. The local id is generated on first read and kept in PreferenceStore, so later calls
 * return the same value.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.network.NetworkError;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.UUID;

/**
 * 登录错误的分类（按应答 #FAILURE#$Code$ 的 Code）和本机匹配码
 */
public class DeviceManager {

    /** 账号上次在其他设备登录 */
    public static final String CODE_DEVICE_CHANGE = "Device_Change";
    /** 密码错误 */
    public static final String CODE_PASSWORD_ERROR = "PassWord_Error";
    /** 密码多次错误，显示服务端的找回密码提示 */
    public static final String CODE_PASSWORD_ERROR_RETRY = "PassWord_Error_Retry";
    /** Toast 提示 */
    public static final String CODE_TOAST = "Login_Toast";
    /** 对话框提示 */
    public static final String CODE_ALERT = "Login_Alert";
    /** 打开网页 */
    public static final String CODE_WEB_PAGE = "Login_WebPage";
    /** 守护提示 */
    public static final String CODE_GUARD = "Guard_Error";

    /**
     * Preference key under which the generated local id persists across launches.
     */
    private static final String KEY_LOCAL_ID = "local_id";

    public static boolean isDeviceChangeError(NetworkError error) {
        return is(error, CODE_DEVICE_CHANGE);
    }

    public static boolean isPasswordError(NetworkError error) {
        return is(error, CODE_PASSWORD_ERROR);
    }

    public static boolean isPasswordErrorRetry(NetworkError error) {
        return is(error, CODE_PASSWORD_ERROR_RETRY);
    }

    public static boolean isErrorToast(NetworkError error) {
        return is(error, CODE_TOAST);
    }

    public static boolean isErrorAlert(NetworkError error) {
        return is(error, CODE_ALERT);
    }

    public static boolean isWebPageError(NetworkError error) {
        return is(error, CODE_WEB_PAGE);
    }

    public static boolean isGuardError(NetworkError error) {
        return is(error, CODE_GUARD);
    }

    /**
     * Writing constant.equals(code) keeps a null code from throwing; a null error is rejected
     * first because codeOf reads it directly.
     */
    private static boolean is(NetworkError error, String code) {
        return error != null && code.equals(ErrorChecker.codeOf(error));
    }

    /**
     * 本机匹配码：第一次取时生成并保存，注册时用来匹配邀请
     */
    public static String getLocalId() {
        String localId = PreferenceStore.getString(KEY_LOCAL_ID);
        if (StringUtils.isEmpty(localId)) {
            // A random UUID with its dashes stripped leaves 32 hex characters. It is written back
            // at once, so every later call reads the stored value instead of generating a new one.
            localId = UUID.randomUUID().toString().replace("-", "");
            PreferenceStore.putString(KEY_LOCAL_ID, localId);
        }
        return localId;
    }
}
