/*
 * Turns the home page filter choices into a map of request parameters, leaving out any choice that
 * is null or empty.
 */
package com.ixdarix.knowchat.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页筛选条件：性别、通话类型、价格区间、地区；空值不放进参数
 */
public class FilterParams {
    public String gender;
    public String callType;
    public String priceRange;
    public String regionCode;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "GENDER", gender);
        put(map, "CALLTYPE", callType);
        put(map, "PRICE_RANGE", priceRange);
        put(map, "REGION_CODE", regionCode);
        return map;
    }

    /**
     * Example: gender "Male" and callType "" give a map holding only GENDER=Male; each toMap call
     * builds a new HashMap.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null && value.length() > 0) {
            map.put(key, value);
        }
    }
}
