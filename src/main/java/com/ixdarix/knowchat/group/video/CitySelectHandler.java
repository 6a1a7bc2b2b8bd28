/*
 * Receives the choice from the province/city picker and stores the chosen code and name on the
 * host VideoFragment. It shows a shortened name on the city tab and tells the region feed to
 * reload for the new code.
 */
package com.ixdarix.knowchat.group.video;

import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

/**
 * 城市选择回调
 *
 */
class CitySelectHandler implements ProvinceCityDialog.CityPickerListener {

    final VideoFragment videoFragment;

    CitySelectHandler(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onCitySelected(int provincePosition, int cityPosition, CityInfo selectedProvince, CityItem city) {
        if (null == city) return;
        // A city code of "0" means the whole province was picked, so the province's own code and
        // name are kept instead of the item's.
        if ("0".equals(city.getCode())) {// 省
            videoFragment.mCityCode = selectedProvince.getCode();
            videoFragment.mCityName = selectedProvince.getName();
        } else {
            videoFragment.mCityCode = city.getCode();
            videoFragment.mCityName = city.getName();
        }
        String location = "";
        // Names longer than three characters are cut. A five-character name shows its first three
        // characters followed by "...", while a three-character name shows in full.
        if (videoFragment.mCityName.length() > 3) {
            location = videoFragment.mCityName.substring(0, 3) + "...";
        } else {
            location = videoFragment.mCityName;
        }
        // Index 1 is the city tab, because CityTabAdapter adds title views in position order; the
        // tag keeps the full code behind the shortened text.
        videoFragment.mTitleViews.get(1).setText(location);
        videoFragment.mTitleViews.get(1).setTag(videoFragment.mCityCode);
        if (videoFragment.mRegionFragment != null) {
            // The first six characters of the code are passed as the province, so any chosen code
            // must have at least six characters.
            videoFragment.mRegionFragment.onUpdateVideos(videoFragment.mCityCode.substring(0, 6),
                    videoFragment.mCityCode);
        }
    }
}
