/*
 * Null-tolerant helpers for emptiness checks, equality, display text and URL encoding.
 */
package com.ixdarix.knowchat.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 是否为空（null 或长度为 0）
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 是否为空白（null 或只有空白字符）
     */
    public static boolean isBlank(CharSequence str) {
        // trim() removes characters up to and including the space character, so "\t\n " counts as
        // blank, while "" and null count as blank too.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 两个字符串是否相同，两者都为 null 时相同
     */
    public static boolean equals(String a, String b) {
        // Null-safe equality: equals(null, null) is true, and equals(null, "") is false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 服务器返回的提示文字转为可显示的文字，null 显示为空串
     */
    public static String toDisplayText(String str) {
        return str == null ? "" : str;
    }

    /**
     * URL 参数编码（UTF-8），null 编码为空串
     */
    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Encodes in form style, with spaces as '+', so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the raw
            // text is not reached in practice.
            return str;
        }
    }
}
