/*
 * Copies a login reply into persistent state: identity and session values go through UserManager,
 * and the extra fields go straight into PreferenceStore.
 */
package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 登录信息：登录应答的会员号、会话密钥（Key）和 CheckCode 存入 UserManager，之后的请求用它们加密和校验
 */
public class LoginInfoManager {

    /**
     * 保存登录信息
     *
     * @param phoneNum 登录的手机号（三方登录时可为空）
     * @param bean     登录应答
     */
    public static void saveLoginInfo(String phoneNum, PhoneLoginToPack bean) {
        // Member id, key and check code are written unconditionally, replacing the previous
        // session. The profile fields below are written only when present, so an absent field
        // keeps its stored value.
        UserManager.setMemberId(bean.getMemberID());
        UserManager.setKey(bean.getKey());
        UserManager.setCheckCode(bean.getCheckCode());
        if (bean.getNickname() != null) {
            UserManager.setNickName(bean.getNickname());
        }
        if (bean.getGender() != null) {
            UserManager.setGender(bean.getGender());
        }
        if (bean.getIconImage() != null) {
            UserManager.setIcon(bean.getIconImage());
        }
        // 首页的城市选择和答题提示读取这两项
        if (bean.getCityList() != null) {
            PreferenceStore.putString(PrefKeys.CITY_LIST, bean.getCityList());
        }
        if (bean.getSubjectNum() != null) {
            PreferenceStore.putString(PrefKeys.SUBJECT_NUM, bean.getSubjectNum());
        }
        // An empty phone number, as in third-party login, leaves the last stored number untouched.
        if (StringUtils.isNotEmpty(phoneNum)) {
            PreferenceStore.putString(PrefKeys.PHONE_NUM, phoneNum);
        }
    }
}
