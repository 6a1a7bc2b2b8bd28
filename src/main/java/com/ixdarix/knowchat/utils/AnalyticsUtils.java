/*
 * Records analytics events as debug log lines through LogUtils. Plain events are logged at once. A
 * timed event pairs trackStart, and optionally setEventProperties, with a later trackEnd, which
 * consumes both stored entries and logs one merged event.
 */
package com.ixdarix.knowchat.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点统计：事件与带时长的事件，记到日志
 */
public class AnalyticsUtils {

    /** 计时事件的开始时间 */
    private static final Map<String, Long> sStartTimes = new HashMap<>();
    /** 计时事件开始时设置的属性，结束时一并上报 */
    private static final Map<String, Map<String, ?>> sEventProperties = new HashMap<>();

    public static void track(String event) {
        trackEvent(event, null);
    }

    public static void trackEvent(String event, Map<String, ?> properties) {
        LogUtils.log("event " + event + " " + (properties == null ? "{}" : properties.toString()));
    }

    /**
     * 计时事件要带的属性
     */
    public static void setEventProperties(String event, Map<String, ?> properties) {
        sEventProperties.put(event, properties);
    }

    /**
     * 开始计时
     */
    public static void trackStart(String event) {
        sStartTimes.put(event, SystemClock.elapsedRealtime());
    }

    /**
     * 结束计时并上报：事件属性为开始时设置的属性加上 properties，再加上时长 event_duration（秒）
     */
    public static void trackEnd(String event, Map<String, ?> properties) {
        // Both entries are removed, so each trackStart is matched by at most one trackEnd; an end
        // without a start logs no duration.
        Long start = sStartTimes.remove(event);
        Map<String, Object> all = new HashMap<>();
        Map<String, ?> startProperties = sEventProperties.remove(event);
        if (startProperties != null) {
            all.putAll(startProperties);
        }
        if (properties != null) {
            // End properties are put after the start ones, so a key present in both takes the end
            // value.
            all.putAll(properties);
        }
        if (start != null) {
            // Elapsed milliseconds are divided by 1000f, e.g. 2500 ms gives 2.5.
            all.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000f);
        }
        trackEvent(event, all);
    }
}
