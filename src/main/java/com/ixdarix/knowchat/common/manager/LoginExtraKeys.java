package com.ixdarix.knowchat.common.manager;

/**
 * 登录相关页面之间传递的 Intent extra 键
 */
public class LoginExtraKeys {

    /** 手机号 */
    public static final String PHONE_NUM = "key_phone_num";

    /** 登录结果动作（LoginStateAction） */
    public static final String LOGIN_STATE_ACTION = "key_login_state_action";
}
