/*
 * Converts server time strings to milliseconds and formats them as clock times, relative ages or
 * dates. formatTime and getTimeAgo both go through toMillis and show the raw text when it returns
 * -1. The other helpers format the current time and call durations and test whether a day has
 * passed. SimpleDateFormat instances are created per call, and day comparison uses the default
 * time zone.
 */
package com.ixdarix.knowchat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间显示
 */
public class DateUtils {

    /** 通话记录中非当天的时间格式 */
    public static final String CALL_TIME_FORMAT = "MM-dd HH:mm";

    /** 服务器返回的时间格式 */
    private static final String SERVER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** 引导等提示的间隔：一天 */
    private static final long GUIDE_INTERVAL = TimeUnit.DAYS.toMillis(1);

    /**
     * 服务器时间转毫秒：纯数字为毫秒数，否则按 yyyy-MM-dd HH:mm:ss 解析；无法解析为 -1
     */
    static long toMillis(String time) {
        if (StringUtils.isBlank(time)) {
            return -1;
        }
        String value = time.trim();
        // A digits-only value is taken directly as epoch milliseconds.
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME_FORMAT, Locale.CHINA);
            // Input longer than the 19-character pattern is cut to 19 characters, so a trailing
            // fraction after the seconds does not break parsing.
            Date date = format.parse(value.length() > SERVER_TIME_FORMAT.length() ? value.substring(0, SERVER_TIME_FORMAT.length()) : value);
            return date.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 通话时间：当天显示 HH:mm，其他日子按 pattern 显示；无法解析时原样显示
     */
    public static String formatTime(String time, long now, String pattern) {
        long millis = toMillis(time);
        if (millis < 0) {
            return StringUtils.toDisplayText(time);
        }
        // A time on the same calendar day as now shows only hours and minutes.
        String fmt = isSameDay(millis, now) ? "HH:mm" : pattern;
        return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 发布时间：刚刚、N分钟前、N小时前、N天前（30 天内），更早显示 yyyy-MM-dd
     */
    public static String getTimeAgo(String time, long now) {
        long millis = toMillis(time);
        if (millis < 0) {
            return StringUtils.toDisplayText(time);
        }
        // A time later than now gives a negative diff, which falls into the first branch and shows
        // the just-now text.
        long diff = now - millis;
        if (diff < TimeUnit.MINUTES.toMillis(1)) {
            return "刚刚";
        } else if (diff < TimeUnit.HOURS.toMillis(1)) {
            // Minutes are truncated, e.g. a 125-second diff gives 2 minutes.
            return TimeUnit.MILLISECONDS.toMinutes(diff) + "分钟前";
        } else if (diff < TimeUnit.DAYS.toMillis(1)) {
            // Hours are truncated too, e.g. a 90-minute diff gives 1 hour.
            return TimeUnit.MILLISECONDS.toHours(diff) + "小时前";
        } else if (diff < TimeUnit.DAYS.toMillis(30)) {
            return TimeUnit.MILLISECONDS.toDays(diff) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 距上次的时间 last 到 now（单位 unit）是否已满一天；从未记录（0）算已满
     */
    public static boolean isIntervalPassed(long last, long now, TimeUnit unit) {
        if (last <= 0) {
            return true;
        }
        // now - last is in the caller's unit and is converted to milliseconds before the
        // comparison, e.g. 86400 in SECONDS equals one day and passes.
        return unit.toMillis(now - last) >= GUIDE_INTERVAL;
    }

    private static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Year and day-of-year must both match, so the same day number in different years does not
        // count as the same day.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 通话时长（秒）显示为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatDuration(int seconds) {
        // Example: 3725 s gives 1 h, 2 min, 5 s, shown as 01:02:05, while 125 s shows as 02:05.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
