/*
 * Pair of code and name, set only in the constructor and read through getters.
 */
package com.ixdarix.knowchat.entity;

/**
 * 城市：编码与名称。编码 "0" 表示整个省
 */
public class CityItem {

    private String code;
    private String name;

    public CityItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
