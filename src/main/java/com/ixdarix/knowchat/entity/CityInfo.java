/*
 * Province holder whose code and name are fixed at construction; its city list starts empty.
 */
package com.ixdarix.knowchat.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份：编码、名称与下属城市（城市选择对话框的一列）
 */
public class CityInfo {

    private String code;
    private String name;
    private List<CityItem> cities = new ArrayList<>();

    public CityInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, so cities are added through it.
     */
    public List<CityItem> getCities() {
        return cities;
    }
}
