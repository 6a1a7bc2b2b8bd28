package com.ixdarix.knowchat.common.manager;

/**
 * 验证码页面的 Intent extra 键和来源类型
 */
public class SmsExtraKeys {

    /** 手机号 */
    public static final String PHONE_NUM = "key_phone_num";

    /** 验证码来源类型 */
    public static final String SMS_CODE_TYPE = "key_sms_code_type";

    /** 验证码登录（账号不存在时注册） */
    public static final String SOURCE_CODE_LOGIN = "source_code_login";

    /** 找回密码 */
    public static final String SOURCE_RESET_PASSWORD = "source_reset_password";
}
