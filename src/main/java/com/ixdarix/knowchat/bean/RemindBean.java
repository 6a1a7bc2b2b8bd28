/*
 * Read-only holder for one reminder text, set once through the constructor.
 */
package com.ixdarix.knowchat.bean;

/**
 * 个人主页底部的通话提示文案
 */
public class RemindBean {

    private String remindName;

    public RemindBean(String remindName) {
        this.remindName = remindName;
    }

    public String getRemindName() {
        return remindName;
    }
}
