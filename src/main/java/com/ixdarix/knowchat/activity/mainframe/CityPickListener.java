/*
 * City picker callback for the same-city tab. It writes the picked code and name into
 * ProvideFragment and updates the second title view and its tag. It then puts REGION_CODE into
 * cityMap and hands the map to mCityFragment.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

/**
 * 聊场同城 tab 选定城市：城市编码 "0" 表示整个省；标题超过 3 个字截为 3 个字加 "..."，再按新地区刷新同城列表
 */
class CityPickListener implements ProvinceCityDialog.CityPickerListener {
    CityPickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    final ProvideFragment fragment;

    @Override
    public void onCitySelected(int provinceIndex, int cityIndex, CityInfo provinceInfo, CityItem cityItem) {
        // A null city item leaves all fragment state unchanged.
        if (null != cityItem) {
            if ("0".equals(cityItem.getCode())) {
                fragment.cityCode = provinceInfo.getCode();
                fragment.cityName = provinceInfo.getName();
            } else {
                fragment.cityCode = cityItem.getCode();
                fragment.cityName = cityItem.getName();
            }
            // Example: a five-character name ABCDE shows as ABC..., while a three-character name
            // shows in full.
            fragment.mTitleViews.get(1).setText(
                    fragment.cityName.length() > 3 ? fragment.cityName.substring(0, 3) + "..." : fragment.cityName
            );
            fragment.mTitleViews.get(1).setTag(fragment.cityCode);
            fragment.cityMap.put("REGION_CODE", fragment.cityCode);
            fragment.mCityFragment.setParamsAndListener(fragment.cityMap);
        }
    }
}
