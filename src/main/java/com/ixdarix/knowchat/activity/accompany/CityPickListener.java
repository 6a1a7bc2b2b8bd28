/*
 * Handles a finished province and city pick on the short-video page. It picks the area label,
 * shows it in the fragment's title trimmed to three characters plus "...", and reloads the city
 * list for the picked codes when that list fragment exists.
 */
package com.ixdarix.knowchat.activity.accompany;

import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

/**
 * 发了短视频~选取城市完毕事件
 */

class CityPickListener implements ProvinceCityDialog.CityPickerListener {
    final SVideoFragment fragment;

    CityPickListener(SVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCitySelected(int pos_province, int pos_city, CityInfo province, CityItem city) {
        if (city == null) {
            return;
        }
        String areaAfterCheck;
        // A city code of "0" uses the province name as the label. A null city is ignored.
        if ("0".equals(city.getCode())) {
            areaAfterCheck = province.getName();
        } else {
            areaAfterCheck = city.getName();
        }
        // 地区标题
        fragment.tvSVideoCity.setText(areaAfterCheck.length() > 3 ? areaAfterCheck.substring(0, 3) + "..." : areaAfterCheck);
        // 地区短视频列表
        if (fragment.mCityFragment != null) {
            fragment.mCityFragment.setParamsAndLoad(province.getCode(), city.getCode());
        }
    }
}
