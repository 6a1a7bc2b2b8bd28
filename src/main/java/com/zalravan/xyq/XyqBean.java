/*
 * Holds one small wish as a code and text pair with no setters; the no-argument constructor leaves
 * both null, so the getters can return null.
 */
package com.zalravan.xyq;

/** 一条小心愿：编号（对应图片 xyq_编号）、文字 */
public class XyqBean {

    private String code;
    private String text;

    public XyqBean() {
    }

    public XyqBean(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
