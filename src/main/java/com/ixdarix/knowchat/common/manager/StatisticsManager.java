/*
 * Turns analytics calls into debug log lines under the tag Statistics, through record, which joins
 * the event name and its values with spaces. Every page and tab start or end method goes through
 * onPageStart or onPageEnd, so each one logs PageStart or PageEnd with the given name.
 */
package com.ixdarix.knowchat.common.manager;

import android.util.Log;

/**
 * 行为统计：事件写入日志（统计服务未接入）。
 * 页面计时：onPageStart/recordTabEnter/track*TabStart 开始，onPageEnd/recordTabExit/track*TabEnd 结束。
 */
public class StatisticsManager {

    private static final String TAG = "Statistics";

    /**
     * Each value goes through StringBuilder.append(Object), so null prints as "null". For example,
     * record("SoundLike", "12", 3) logs "SoundLike 12 3", and a call with no values logs just the
     * event name.
     */
    private static void record(String event, Object... values) {
        StringBuilder sb = new StringBuilder(event);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        Log.d(TAG, sb.toString());
    }

    // ---------------- 页面/标签停留 ----------------

    public static void onPageStart(String page) {
        record("PageStart", page);
    }

    public static void onPageEnd(String page) {
        record("PageEnd", page);
    }

    public static void recordTabEnter(String tab) {
        onPageStart(tab);
    }

    public static void recordTabExit(String tab) {
        onPageEnd(tab);
    }

    public static void trackHomeTabStart(String tab) {
        onPageStart(tab);
    }

    public static void trackHomeTabEnd(String tab) {
        onPageEnd(tab);
    }

    public static void trackHomeTabChange() {
        // Logs only the event name, without any tab.
        record("HomeTabChange");
    }

    public static void trackMainTabStart(String tab) {
        onPageStart(tab);
    }

    public static void trackMainTabEnd(String tab) {
        onPageEnd(tab);
    }

    public static void trackMainTabChange() {
        record("MainTabChange");
    }

    /** 立即上报已记录的事件 */
    public static void flush() {
    }

    // ---------------- 事件 ----------------

    public static void track(Object event) {
        record("Track", event);
    }

    /**
     * Here the caller's event name is the first word of the log line, unlike track(Object), which
     * prefixes Track.
     */
    public static void track(String event, String value) {
        record(event, value);
    }

    public static void trackEvent(String event, String value) {
        track(event, value);
    }

    public static void trackSmsCode(String phoneNumber, Object authType, boolean success) {
        record("SmsCode", phoneNumber, authType, success);
    }

    public static void trackCallDial(Object privateStorys) {
        record("CallDial", privateStorys);
    }

    public static void trackPersonHome(Object personInfo, String enterSource) {
        record("PersonHome", enterSource);
    }

    public static void trackAttention(String source) {
        record("Attention", source);
    }

    public static void trackCancelAttention(String source) {
        record("CancelAttention", source);
    }

    public static void statisticsSoundLike(String duration, int appearanceGrade) {
        record("SoundLike", duration, appearanceGrade);
    }

    public static void statisticsSoundDislike(String duration, int appearanceGrade) {
        record("SoundDislike", duration, appearanceGrade);
    }

    public static void reportRecharge(String type, String source, String fee, String coin, String payWay, String orderId) {
        // The six values are logged in this order: type, source, fee, coin, payWay, orderId.
        record("Recharge", type, source, fee, coin, payWay, orderId);
    }
}
