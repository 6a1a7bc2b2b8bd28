/*
 * One slot in the invite list: getItemType lets a multi-type adapter pick the slot's layout, and
 * the remaining strings describe the user shown there.
 */
package com.ixdarix.knowchat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 邀请页面的一个位置：1 自己，2 已邀请的用户，0 空位
 */
public class InviteUserBean implements MultiItemEntity {

    private int itemType;
    /** 头像 */
    private String iconImage3;
    /** 会员ID */
    private String memberID;
    /** 是否活跃："1" 活跃，"0" 休息 */
    private String isActive;

    /**
     * Leaves itemType at its default of 0.
     */
    public InviteUserBean() {
    }

    /**
     * Sets only the type; the user fields stay null.
     */
    public InviteUserBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIconImage3() {
        return iconImage3;
    }

    public void setIconImage3(String iconImage3) {
        this.iconImage3 = iconImage3;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
