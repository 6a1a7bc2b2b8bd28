package com.ixdarix.knowchat.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字解析与显示
 */
public class NumberUtils {

    /**
     * 字符串转 int，null、空或不是整数时为 0
     */
    public static int toInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Trimming lets " 12 " parse; values outside the int range also fail and return 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字符串转 long，null、空或不是整数时为 0
     */
    public static long parseLong(String str) {
        if (str == null) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 字符串转 double，null、空或不是数字时为 0
     */
    public static double toDouble(String str) {
        return toBigDecimal(str).doubleValue();
    }

    /**
     * 字符串转 BigDecimal，null、空或不是数字时为 0
     */
    public static BigDecimal toBigDecimal(String str) {
        if (str == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(str.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 金额的符号：正 1，零 0，负 -1；不是数字时为 -1（视为无效金额）
     */
    public static int signum(String str) {
        if (str == null) {
            return -1;
        }
        try {
            // Example: "-3" and "abc" both give -1, so both count as invalid amounts.
            return new BigDecimal(str.trim()).signum();
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * 金额/数量的统计值：去掉多余的 0（"6.00" 为 "6"），不是数字时原样返回
     */
    public static String format(String str) {
        if (str == null) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(str.trim());
            if (value.signum() == 0) {
                // Zero is handled directly, so "0.00" returns "0" without relying on how
                // stripTrailingZeros treats zero.
                return "0";
            }
            // toPlainString avoids exponent form, e.g. "100" strips to 1E+2 but still prints as
            // "100".
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * 点赞/评论等计数的显示：不足一万显示原数，一万及以上显示“x.x万”（舍去多余位，.0 不显示）
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Divides by 10000 keeping one decimal, truncated: 12345 gives 1.2, 19999 gives 1.9, and
        // 20000 gives 2.0, which strips to "2万".
        BigDecimal wan = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }
}
