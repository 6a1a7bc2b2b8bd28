/*
 * Escapes the five XML special characters so that text can be placed inside an XML element in a
 * request.
 */
package com.ixdarix.knowchat.utils;

/**
 * 文本编码: 把放进请求 Xml 元素里的文本转义, 使 &lt; &amp; 等字符原样到达服务端.
 */
public class TextEncodeUtils {

    /**
     * 转义 Xml 的五个特殊字符; null 原样返回.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // The escaped text is at least as long as the input, so its length is a lower bound for
        // the builder's capacity.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each character is replaced on its own, so "a<b" becomes "a&lt;b"; already-escaped
            // text is escaped again, and "&amp;" becomes "&amp;amp;", so callers must encode only
            // once.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
