/*
 * Stateless helpers that turn the server's string flags into booleans and numbers into display
 * text. Every check calls equals on a constant, so a null or unknown value reads as false instead
 * of throwing. Several methods are aliases for one check (isOpen, isHonorRoleType, formatId), so
 * changing that rule changes all of their callers.
 */
package com.ixdarix.knowchat.common.manager;

import android.text.TextUtils;

import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;

/**
 * 服务端资料字段的判断和显示格式：
 * 接听开关 "Allow"/"Forbid"，私信收费 "Charge"/"Free"，是否标记 "Yes"/"No"，
 * 性别 "Male"/"Female"，认证状态 "Pass"，荣耀角色 RoleType "2001"/"2002"。
 */
public class CallPermissionUtil {

    private static final String ALLOW = "Allow";
    private static final String CHARGE = "Charge";
    private static final String YES = "Yes";
    private static final String CERT_PASS = "Pass";

    // ---------------- 接听开关 ----------------

    public static boolean isOpen(String enabled) {
        // An exact, case-sensitive match: "allow", "Forbid" and null all give false.
        return ALLOW.equals(enabled);
    }

    public static boolean isAudioOpen(String enabled) {
        return isOpen(enabled);
    }

    public static boolean isVideoEnabled(String enabled) {
        return isOpen(enabled);
    }

    public static boolean isAudioEnabled(String enabled) {
        return isOpen(enabled);
    }

    public static boolean checkVideoEnabled(String enabled) {
        return isOpen(enabled);
    }

    public static boolean checkAudioEnabled(String enabled) {
        return isOpen(enabled);
    }

    /** 私信收费开关 */
    public static boolean isNoticeOpen(String charging) {
        // Only "Charge" gives true; "Free", null or any other text means not charging.
        return CHARGE.equals(charging);
    }

    // ---------------- Yes/No 标记 ----------------

    public static boolean isVipStatus(String vipStatus) {
        return YES.equals(vipStatus);
    }

    public static boolean isAttention(String isAttention) {
        return YES.equals(isAttention);
    }

    /** 是否在黑名单中 */
    public static boolean isExists(String exists) {
        // A missing entry (null) means not blacklisted; AttentionRelationManager.isBlackList
        // relies on this.
        return YES.equals(exists);
    }

    public static boolean isBlack(String blackType) {
        return YES.equals(blackType);
    }

    // ---------------- 性别、认证、角色 ----------------

    public static boolean isMale(String gender) {
        return "Male".equals(gender);
    }

    public static boolean isFemale(String gender) {
        return "Female".equals(gender);
    }

    public static boolean isCertified(String certState) {
        return CERT_PASS.equals(certState);
    }

    /** 荣耀角色（男神/女神） */
    public static boolean isHonorRoleType(String roleType) {
        // Only these two role codes count; any other code, including null, is not an honor role.
        return "2001".equals(roleType) || "2002".equals(roleType);
    }

    public static boolean isHonorRole(String roleType) {
        return isHonorRoleType(roleType);
    }

    /** 已是荣耀角色时不再显示申请男神/女神的入口 */
    public static boolean isHiddenRole(String roleType) {
        // Same test as isHonorRoleType; true here means the apply entry is hidden.
        return isHonorRoleType(roleType);
    }

    // ---------------- 显示格式 ----------------

    public static String formatPrice(int price) {
        // No unit conversion: 30 becomes "30聊币/分钟".
        return price + "聊币/分钟";
    }

    /** callType 1 语音，2 视频 */
    public static String formatPrice(int callType, String price) {
        // A null or empty price shows as 0, so "" gives "0聊币/分钟" and "12" gives "12聊币/分钟".
        return (TextUtils.isEmpty(price) ? "0" : price) + "聊币/分钟";
    }

    public static String formatFreeTime(int callType, int freeTime) {
        // E.g. freeTime 3 gives "免费3分钟"; the number is not clamped, so 0 and negative values print
        // as they are.
        return "免费" + freeTime + "分钟";
    }

    public static String formatId(String memberId) {
        // A null ID yields only the "ID:" prefix, not "ID:null".
        return "ID:" + (memberId == null ? "" : memberId);
    }

    public static String formatMemberId(String memberId) {
        return formatId(memberId);
    }

    public static String formatEvaluateMark(String mark) {
        // A null or empty mark shows the no-rating text; otherwise the mark is shown unchanged.
        return TextUtils.isEmpty(mark) ? "暂无评分" : mark;
    }

    // ---------------- 资料 ----------------

    /** 个人主页资料转为编辑资料页用的 PersonInfo */
    public static PersonInfo toPersonInfo(PersonHomeInfoQueryToPack pack) {
        // Only the fields assigned below are copied from the pack; any other PersonInfo field
        // keeps whatever PersonInfo sets it to.
        PersonInfo info = new PersonInfo();
        info.memberId = pack.getMemberID();
        info.nickname = pack.getNickname();
        info.iconImage = pack.getIconImage3();
        info.gender = pack.getGender();
        info.age = pack.getAge();
        info.city = pack.getCity();
        // Clips are appended to the list PersonInfo already holds, so PersonInfo must create
        // showClips itself; a null clip list from the pack leaves that list as it was created.
        if (pack.getShowClips() != null) {
            info.showClips.addAll(pack.getShowClips());
        }
        return info;
    }
}
