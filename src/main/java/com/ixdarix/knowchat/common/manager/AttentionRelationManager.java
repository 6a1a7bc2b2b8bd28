/*
 * Process-wide static caches keyed by member ID. Every map access is synchronized on the class, so
 * reads and writes from different threads see consistent maps.
 */
package com.ixdarix.knowchat.common.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前用户与其他会员的关注关系、黑名单标记（服务端回包更新，按会员号保存）。
 * 登录后 init 清空上一个账号的记录；refresh 清除已记录的关系，以服务端下次返回的为准。
 */
public class AttentionRelationManager {

    private static final Map<String, String> sRelations = new HashMap<>();
    private static final Map<String, String> sBlackList = new HashMap<>();

    public static synchronized void init() {
        sRelations.clear();
        sBlackList.clear();
    }

    public static synchronized void refresh() {
        // Clears only the relations; blacklist flags stay until init.
        sRelations.clear();
    }

    /**
     * Not synchronized itself, but it only delegates to the synchronized refresh.
     */
    public static void refreshRelation() {
        refresh();
    }

    /** relation：服务端的 AttentionRelation */
    public static synchronized void updateRelation(String memberId, String relation) {
        // A null relation is stored as given; getRelation then returns null, the same as for an
        // unknown member.
        sRelations.put(memberId, relation);
    }

    public static synchronized String getRelation(String memberId) {
        return sRelations.get(memberId);
    }

    /** exists：服务端的 BlackListExists */
    public static synchronized void updateBlackList(String memberId, String exists) {
        sBlackList.put(memberId, exists);
    }

    public static synchronized boolean isBlackList(String memberId) {
        // An unknown member gives null, which isExists reads as not blacklisted.
        return CallPermissionUtil.isExists(sBlackList.get(memberId));
    }
}
