/*
 * Eagerly created process-wide singleton that holds two pieces of state: a preload flag that only
 * ever moves from false to true, and a notification tag that is never null because null is stored
 * as empty. isNotificationEnabled asks the system on every call instead of caching the answer.
 */
package com.zalravan.common;

import android.support.v4.app.NotificationManagerCompat;

import com.ixdarix.knowchat.activity.MyApplication;

/**
 * 网易云信通知设置（仅主界面用到的部分）：系统通知是否打开，通知点击来源标记
 */
public class WangyiManager {
    private static final WangyiManager INSTANCE = new WangyiManager();

    private String mNotificationTag = "";
    private boolean mPreloaded = false;

    public static WangyiManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
        mPreloaded = true;
    }

    public boolean isPreloaded() {
        return mPreloaded;
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled();
    }

    public void setNotificationTag(String tag) {
        mNotificationTag = tag == null ? "" : tag;
    }

    public String getNotificationTag() {
        return mNotificationTag;
    }
}
