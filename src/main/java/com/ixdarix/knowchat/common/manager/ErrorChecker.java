/*
 * Separates transport failures, which carry an attached Volley error, from server replies that
 * carry a failure code, and extracts that code for DeviceManager.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.network.NetworkError;

/**
 * 网络错误的分类：网络不通、验证码错误
 */
public class ErrorChecker {

    /** 验证码错误 */
    public static final String CODE_AUTH_CODE_ERROR = "AuthCode_Error";

    /** 没有拿到应答（网络不通、超时） */
    public static boolean isNetworkError(NetworkError error) {
        return error != null && error.getVolleyError() != null;
    }

    public static boolean isSmsCodeError(NetworkError error) {
        return error != null && CODE_AUTH_CODE_ERROR.equals(codeOf(error));
    }

    /** 应答 #FAILURE#$Code$ 中的 Code，没有时为空 */
    static String codeOf(NetworkError error) {
        String flag = error.getCode();
        if (flag == null) {
            return null;
        }
        // The code is the text between the first and last '$'. For "#FAILURE#$AuthCode_Error$"
        // start is 9 and end is 24, giving AuthCode_Error; a single '$' makes end equal start, so
        // the result is null.
        int start = flag.indexOf('$');
        int end = flag.lastIndexOf('$');
        return start >= 0 && end > start ? flag.substring(start + 1, end) : null;
    }
}
