/*
 * Records, in one static field shared by all instances, which member gifts were last pulled for.
 */
package com.ixdarix.knowchat.entity;

/**
 * 礼物列表拉取（仅主界面用到的部分）：记录为哪个会员拉取过
 */
public class GiftPullManager {
    private static String sPulledMemberId = "";

    public void pull(String memberId) {
        // Null is stored as an empty string.
        sPulledMemberId = memberId == null ? "" : memberId;
    }

    public static String getPulledMemberId() {
        return sPulledMemberId;
    }
}
