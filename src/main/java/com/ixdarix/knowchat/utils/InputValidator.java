/*
 * Validates phone and password input for login and registration. The check methods show a toast
 * naming the problem and return false. isPhoneNumber is the silent test behind checkPhone.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import com.ixdarix.knowchat.R;

import java.util.regex.Pattern;

/**
 * 登录、注册输入校验：手机号为 1 开头的 11 位数字，密码 6-16 位
 */
public class InputValidator {

    /**
     * Whole-string match: a 1 followed by exactly ten digits, with no spaces or prefix allowed.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");

    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final int PASSWORD_MAX_LENGTH = 16;

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * 校验手机号，不合法时提示
     */
    public static boolean checkPhone(Context context, String phone) {
        // Empty input is tested first so it gets its own message rather than the format error.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(context, R.string.kc_alert_phone_empty);
            return false;
        }
        if (!isPhoneNumber(phone)) {
            ToastUtils.show(context, R.string.kc_alert_phone_error);
            return false;
        }
        return true;
    }

    /**
     * 校验密码长度，不合法时提示
     */
    public static boolean checkPassword(Context context, String password) {
        // Length counts Java chars and both bounds are inclusive: 6 and 16 characters pass, 5 and
        // 17 fail.
        if (password == null || password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            ToastUtils.show(context, R.string.kc_alert_password_length);
            return false;
        }
        return true;
    }
}
