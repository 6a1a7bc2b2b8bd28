/*
 * Immutable name-value pair; both fields are final and set only by the constructor.
 */
package com.ixdarix.knowchat.entity;

/**
 * 统计公共属性：名称与值
 */
public class AnalyticsProperty {

    public final String name;
    public final String value;

    public AnalyticsProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
