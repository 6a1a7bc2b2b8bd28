/*
 * Process-wide singleton that remembers the current member and runs AttentionRelationManager.init
 * only when a different, non-null member ID is loaded; a null ID stores an empty string without
 * init.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.common.manager.AttentionRelationManager;

/**
 * 关系数据（关注、黑名单）：进入主界面时换成当前会员，清掉上一个账号的记录
 */
public class RelationDataManager {
    private static final RelationDataManager INSTANCE = new RelationDataManager();

    private String mMemberId = "";

    public static RelationDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void load(String memberId) {
        if (memberId != null && !memberId.equals(mMemberId)) {
            AttentionRelationManager.init();
        }
        mMemberId = memberId == null ? "" : memberId;
    }
}
