/*
 * Checks the DateUtils rules for release time, call time, call duration and the daily guide
 * against a fixed now, passed in explicitly so no result depends on the clock.
 */
package com.ixdarix.knowchat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Release times of dynamics, call record times, call duration and the once-a-day record guide.
 */
public class DateUtilsTest {

    private static long at(String time) throws Exception {
        // Gives the epoch milliseconds of a local time, used as the now argument and as past
        // times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    @Test
    public void releaseTimeIsShownAsTimeAgo() throws Exception {
        long now = at("2026-03-10 12:00:00");
        // 30 seconds back is under a minute, so it shows 刚刚. Larger gaps give minutes, then hours,
        // then days, and the December time shows only as its date.
        assertEquals("刚刚", DateUtils.getTimeAgo("2026-03-10 11:59:30", now));
        assertEquals("5分钟前", DateUtils.getTimeAgo("2026-03-10 11:55:00", now));
        assertEquals("3小时前", DateUtils.getTimeAgo("2026-03-10 09:00:00", now));
        assertEquals("2天前", DateUtils.getTimeAgo("2026-03-08 12:00:00", now));
        assertEquals("2025-12-01", DateUtils.getTimeAgo("2025-12-01 08:00:00", now));
    }

    @Test
    public void callTimeShowsClockTodayAndDateOtherwise() throws Exception {
        long now = at("2026-03-10 12:00:00");
        assertEquals("08:05", DateUtils.formatTime("2026-03-10 08:05:00", now, DateUtils.CALL_TIME_FORMAT));
        assertEquals("03-09 23:10", DateUtils.formatTime("2026-03-09 23:10:00", now, DateUtils.CALL_TIME_FORMAT));
        // 65 s is 1 min 5 s, shown as 01:05; from an hour up an hours field is added, so 3601 s is
        // 01:00:01.
        assertEquals("01:05", DateUtils.formatDuration(65));
        assertEquals("01:00:01", DateUtils.formatDuration(3601));
    }

    @Test
    public void guideIntervalIsOneDay() throws Exception {
        long now = at("2026-03-10 12:00:00");
        // A last-shown time of 0 always passes; 23 hours back does not pass, while 24 hours back
        // does.
        assertTrue("never shown", DateUtils.isIntervalPassed(0, now, TimeUnit.MILLISECONDS));
        assertFalse(DateUtils.isIntervalPassed(now - TimeUnit.HOURS.toMillis(23), now, TimeUnit.MILLISECONDS));
        assertTrue(DateUtils.isIntervalPassed(now - TimeUnit.HOURS.toMillis(24), now, TimeUnit.MILLISECONDS));
    }
}
