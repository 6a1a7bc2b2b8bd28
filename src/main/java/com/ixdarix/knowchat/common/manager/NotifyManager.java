/*
 * Process-wide singleton that holds unread counters per type, a flag telling whether the message
 * page is in front, and a helper that clears the status-bar notifications. Counter access is
 * synchronized, so increments from different threads are not lost.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.ixdarix.knowchat.activity.MyApplication;

/**
 * 未读提醒：按类型（通话记录、联系人、消息）计数，决定各处小红点；以及通知栏的通知。
 */
public class NotifyManager {

    public static final int TYPE_CALL_RECORD = 0;
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_MESSAGE = 2;

    private static final NotifyManager sInstance = new NotifyManager();

    /**
     * Slots 0 to 2 match TYPE_CALL_RECORD, TYPE_CONTACT and TYPE_MESSAGE; any other type index
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int[] mUnreadCounts = new int[3];

    /** 消息页是否在前台 */
    private boolean mNoticeState;

    public static NotifyManager getInstance() {
        return sInstance;
    }

    /** 新的未读提醒 */
    public synchronized void increaseUnreadCount(int type) {
        mUnreadCounts[type]++;
    }

    /** 各类未读数之和 */
    public synchronized int getUnreadCount() {
        // For example, counts 2, 0 and 5 give a total of 7.
        int sum = 0;
        for (int count : mUnreadCounts) {
            sum += count;
        }
        return sum;
    }

    public synchronized void clearUnreadCount(int type) {
        mUnreadCounts[type] = 0;
    }

    public synchronized boolean hasCallRecordNotice() {
        return mUnreadCounts[TYPE_CALL_RECORD] > 0;
    }

    public void clearCallRecordNotice() {
        clearUnreadCount(TYPE_CALL_RECORD);
    }

    public synchronized boolean hasContactNotice() {
        return mUnreadCounts[TYPE_CONTACT] > 0;
    }

    public void updateNoticeState(boolean state) {
        mNoticeState = state;
    }

    public boolean getNoticeState() {
        return mNoticeState;
    }

    /** 取消通知栏中本应用的全部通知 */
    public void cancelNotifications() {
        // getSystemService may return null, in which case the cancel is skipped rather than
        // throwing.
        NotificationManager manager = (NotificationManager) MyApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
