/*
 * Parses the stored city JSON into a static list of provinces with their cities and answers
 * code-to-name lookups against it. parseCityList replaces cityList with a new list. getCityName
 * and formatCity read whatever list is current, so lookups made before any parse find nothing.
 * getCityCode needs no list; it only cuts a region code down to its province prefix.
 */
package com.ixdarix.knowchat.utils;

import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表与城市编码查询
 * <p>
 * 城市列表保存为 JSON 数组：[{"code":"01011100","name":"省名","cities":[{"code":"0","name":"全省"},{"code":"01011101","name":"市名"}]}]。
 * 城市编码的前 6 位为所在省的编码前缀；城市编码 "0" 表示整个省。
 */
public class CityUtils {

    /** 省编码前缀的长度 */
    private static final int PROVINCE_PREFIX_LENGTH = 6;

    /** 当前的城市列表（parseCityList 之后可用） */
    public static List<CityInfo> cityList = new ArrayList<>();

    /**
     * 解析保存的城市列表，结果放到 cityList；空或格式不对时为空列表
     */
    public static List<CityInfo> parseCityList(String json) {
        // A fresh list is built and assigned at the end, so cityList is swapped in one step rather
        // than filled in place.
        List<CityInfo> list = new ArrayList<>();
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONArray provinces = new JSONArray(json);
                for (int i = 0; i < provinces.length(); i++) {
                    JSONObject province = provinces.getJSONObject(i);
                    // optString yields an empty string for a missing code or name, so incomplete
                    // entries are kept rather than rejected.
                    CityInfo info = new CityInfo(province.optString("code"), province.optString("name"));
                    JSONArray cities = province.optJSONArray("cities");
                    if (cities != null) {
                        for (int j = 0; j < cities.length(); j++) {
                            JSONObject city = cities.getJSONObject(j);
                            info.getCities().add(new CityItem(city.optString("code"), city.optString("name")));
                        }
                    }
                    list.add(info);
                }
            } catch (JSONException e) {
                // One malformed entry discards everything parsed so far, and both the result and
                // cityList become empty.
                list.clear();
            }
        }
        cityList = list;
        return list;
    }

    /**
     * 编码对应的名称：先找城市，再找省；null、"0" 或找不到时为空串
     */
    public static String getCityName(String code) {
        // "0" is the whole-province city code, so it never resolves to a name.
        if (StringUtils.isEmpty(code) || "0".equals(code) || cityList == null) {
            return "";
        }
        // Cities are searched before provinces, so a code present at both levels returns the city
        // name.
        for (CityInfo province : cityList) {
            for (CityItem city : province.getCities()) {
                if (code.equals(city.getCode())) {
                    return city.getName();
                }
            }
        }
        for (CityInfo province : cityList) {
            if (code.equals(province.getCode())) {
                return province.getName();
            }
        }
        return "";
    }

    /**
     * 资料中的城市：是已知编码时显示名称，否则原样显示（服务端也可能直接给名称），null 显示为空串
     */
    public static String formatCity(String city) {
        String name = getCityName(city);
        return StringUtils.isNotEmpty(name) ? name : StringUtils.toDisplayText(city);
    }

    /**
     * 地区编码对应的城市查询编码：地区编码的前 6 位；"All" 等不足 6 位的原样返回
     */
    public static String getCityCode(String regionCode) {
        if (regionCode == null || regionCode.length() < PROVINCE_PREFIX_LENGTH) {
            return regionCode;
        }
        // Example: "01011101" becomes "010111", while shorter codes such as "All" return
        // unchanged.
        return regionCode.substring(0, PROVINCE_PREFIX_LENGTH);
    }
}
