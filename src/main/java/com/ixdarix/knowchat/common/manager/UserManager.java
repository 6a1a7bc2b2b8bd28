/*
 * Facade over PreferenceStore for the signed-in user. Every getter and setter except those of the
 * module map goes to PreferenceStore, so values survive restarts and all callers see the same
 * data. Login state is derived rather than stored: isLoggedIn needs both the member id and the
 * session key. The module display map is kept only in memory and is lost when the process ends.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixdarix.knowchat.bean.ModuleShowBean;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;

import java.util.HashMap;

/**
 * 当前登录用户的信息。登录回包写入会员号、会话密钥（Key）和 CheckCode，
 * 保存在 PreferenceStore 中（键见 PrefKeys），重启后仍保持登录。
 */
public class UserManager {

    /** 服务端配置的各模块显示设置（模块编号 → 设置） */
    private static HashMap<String, ModuleShowBean> sModuleShowMap = new HashMap<>();

    // ---------------- 会员号（各处叫法不同，是同一个值） ----------------

    public static String getMemberId() {
        return PreferenceStore.getString(PrefKeys.MEMBER_ID);
    }

    public static String getMemberID() {
        return getMemberId();
    }

    public static String getUserId() {
        return getMemberId();
    }

    public static String getCurrentUserId() {
        return getMemberId();
    }

    public static void setMemberId(String memberId) {
        PreferenceStore.putString(PrefKeys.MEMBER_ID, memberId);
    }

    // ---------------- 会话：请求加密密钥和 CheckCode ----------------

    public static String getKey() {
        return PreferenceStore.getString(PrefKeys.SESSION_KEY);
    }

    public static void setKey(String key) {
        PreferenceStore.putString(PrefKeys.SESSION_KEY, key);
    }

    public static String getCheckCode() {
        return PreferenceStore.getString(PrefKeys.CHECK_CODE);
    }

    public static void setCheckCode(String checkCode) {
        PreferenceStore.putString(PrefKeys.CHECK_CODE, checkCode);
    }

    /** 已登录：有会员号和会话密钥 */
    public static boolean isLoggedIn() {
        // A stored check code alone is not enough; a missing member id or a missing key means
        // logged out, as after logout().
        return !TextUtils.isEmpty(getMemberId()) && !TextUtils.isEmpty(getKey());
    }

    /** 退出登录：清除会员号和会话 */
    public static void logout() {
        // Only identity, session and VIP status are removed. Nickname, gender, icon and the other
        // flags stay stored until a later login or setter overwrites them.
        PreferenceStore.remove(PrefKeys.MEMBER_ID);
        PreferenceStore.remove(PrefKeys.SESSION_KEY);
        PreferenceStore.remove(PrefKeys.CHECK_CODE);
        PreferenceStore.remove(PrefKeys.VIP_STATUS);
    }

    // ---------------- 资料 ----------------

    public static String getNickName() {
        return PreferenceStore.getString(PrefKeys.NICK_NAME);
    }

    public static void setNickName(String nickName) {
        PreferenceStore.putString(PrefKeys.NICK_NAME, nickName);
    }

    /** "Male" / "Female" */
    public static String getGender() {
        return PreferenceStore.getString(PrefKeys.GENDER);
    }

    public static void setGender(String gender) {
        PreferenceStore.putString(PrefKeys.GENDER, gender);
    }

    public static boolean isMale() {
        // The comparison is exact and case-sensitive, so a missing or differently spelled gender
        // makes both isMale and isFemale false.
        return "Male".equals(getGender());
    }

    public static boolean isFemale() {
        return "Female".equals(getGender());
    }

    public static String getIcon() {
        return PreferenceStore.getString(PrefKeys.USER_ICON);
    }

    public static void setIcon(String icon) {
        PreferenceStore.putString(PrefKeys.USER_ICON, icon);
    }

    public static boolean isVip() {
        return PreferenceStore.getBoolean(PrefKeys.VIP_STATUS);
    }

    public static void setVip(boolean vip) {
        PreferenceStore.putBoolean(PrefKeys.VIP_STATUS, vip);
    }

    /** 真人认证已通过 */
    public static boolean isVerified() {
        return PreferenceStore.getBoolean(PrefKeys.VERIFIED);
    }

    public static void setVerified(boolean verified) {
        PreferenceStore.putBoolean(PrefKeys.VERIFIED, verified);
    }

    /** 可上传视频 */
    public static boolean isVideoAuthorized() {
        return PreferenceStore.getBoolean(PrefKeys.VIDEO_AUTHORIZED);
    }

    public static void setVideoAuthorized(boolean authorized) {
        PreferenceStore.putBoolean(PrefKeys.VIDEO_AUTHORIZED, authorized);
    }

    /** 隐藏视频/语音接听入口 */
    public static boolean isHideVideo() {
        return PreferenceStore.getBoolean(PrefKeys.HIDE_VIDEO);
    }

    public static boolean isHideVoice() {
        return PreferenceStore.getBoolean(PrefKeys.HIDE_VOICE);
    }

    public static void setHideVideo(boolean hide) {
        PreferenceStore.putBoolean(PrefKeys.HIDE_VIDEO, hide);
    }

    public static void setHideVoice(boolean hide) {
        PreferenceStore.putBoolean(PrefKeys.HIDE_VOICE, hide);
    }

    // ---------------- 用户协议 ----------------

    public static boolean isUserDealChecked() {
        return PreferenceStore.getBoolean(PrefKeys.USER_DEAL_CHECKED);
    }

    public static void setUserDealChecked(boolean checked) {
        PreferenceStore.putBoolean(PrefKeys.USER_DEAL_CHECKED, checked);
    }

    // ---------------- 录音引导 ----------------

    /** 上次显示录音引导的时间（毫秒，字符串） */
    public static String getRecordGuideTime(Context context) {
        // The key ends with the current member id, so each account on the device keeps its own
        // time. "0" is returned when nothing is stored, and markGuideShown stores the current time
        // in milliseconds as text.
        return PreferenceStore.getString(PrefKeys.RECORD_GUIDE_TIME + getMemberId(), "0");
    }

    public static void markGuideShown(Context context) {
        PreferenceStore.putString(PrefKeys.RECORD_GUIDE_TIME + getMemberId(), String.valueOf(System.currentTimeMillis()));
    }

    // ---------------- 任务奖励小红点 ----------------

    public static boolean isTaskRewardAvailable() {
        return PreferenceStore.getBoolean(PrefKeys.TASK_REWARD);
    }

    public static void setTaskRewardAvailable(boolean available) {
        PreferenceStore.putBoolean(PrefKeys.TASK_REWARD, available);
    }

    public static void clearTaskRewardTip() {
        // Clearing the tip is the same as marking no reward as available.
        setTaskRewardAvailable(false);
    }

    // ---------------- 模块显示配置 ----------------

    public static HashMap<String, ModuleShowBean> getModuleShowMap() {
        return sModuleShowMap;
    }

    public static void setModuleShowMap(HashMap<String, ModuleShowBean> moduleShowMap) {
        // Null is replaced by an empty map, so getModuleShowMap never returns null. A non-null map
        // is stored as given, not copied, so later changes the caller makes to it show through.
        sModuleShowMap = moduleShowMap == null ? new HashMap<String, ModuleShowBean>() : moduleShowMap;
    }
}
