/*
 * City picker callback for HomeFragment. A code of "0" selects the whole province, otherwise the
 * city is used. It sets the second title view's text and tag, then stores REGION_CODE in cityMap
 * and passes the map to mCityFragment.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

class HomeCityPickListener implements ProvinceCityDialog.CityPickerListener {
    HomeCityPickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    final HomeFragment fragment;

    @Override
    public void onCitySelected(int provinceIndex, int cityIndex, CityInfo provinceInfo, CityItem cityItem) {
        // Nothing changes when the city item is null.
        if (null != cityItem) {
            if ("0".equals(cityItem.getCode())) {
                fragment.cityCode = provinceInfo.getCode();
                fragment.cityName = provinceInfo.getName();
            } else {
                fragment.cityCode = cityItem.getCode();
                fragment.cityName = cityItem.getName();
            }
            // Names longer than 3 characters are cut to 3 plus "...", so ABCD becomes ABC...
            fragment.mTitleViews.get(1).setText(
                    fragment.cityName.length() > 3 ? fragment.cityName.substring(0, 3) + "..." : fragment.cityName
            );
            fragment.mTitleViews.get(1).setTag(fragment.cityCode);
            fragment.cityMap.put("REGION_CODE", fragment.cityCode);
            fragment.mCityFragment.setParamsAndListener(fragment.cityMap);
        }
    }
}
