/*
 * Turns a reverse-geocoding result for the device location into the map picker's current-location
 * POI. A display name is picked from the result, the map is cleared, a new PoiInfo is stored on
 * the activity, and the map is moved to the location. A failed lookup instead hides the loading
 * view, shows the empty state and shows a failure toast.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * 反向地理编码结果监听器
 */
class MapReverseGeoCodeListener implements OnGetGeoCoderResultListener {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * The located position: its address string becomes the POI's address, and the map is moved to
     * it.
     */
    final BDLocation bdLocation;

    /**
     * Coordinates set as the POI's location, held apart from bdLocation.
     */
    final LatLng mLatLng;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     * @param bdLocation BDLocation
     * @param latLng LatLng
     */
    MapReverseGeoCodeListener(MapLocationPickActivity activity, BDLocation bdLocation, LatLng latLng) {
        this.activity = activity;
        this.bdLocation = bdLocation;
        this.mLatLng = latLng;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            String regionName;
            // The name falls back in order: the first POI region's name, then the first nearby
            // POI's name, then the full address. For example, with no regions and two nearby POIs,
            // the first POI's name is used.
            List<ReverseGeoCodeResult.PoiRegionsInfo> regionsInfoList = reverseGeoCodeResult.getPoiRegionsInfoList();
            if (regionsInfoList != null && regionsInfoList.size() > 0) {
                regionName = regionsInfoList.get(0).getRegionName();
            } else if (reverseGeoCodeResult.getPoiList() != null && reverseGeoCodeResult.getPoiList().size() > 0){
                regionName = reverseGeoCodeResult.getPoiList().get(0).getName();
            } else {
                regionName = reverseGeoCodeResult.getAddress();
            }

            // All overlays are removed before the map is moved, so earlier markers don't remain.
            if (activity.baiduMap != null) {
                activity.baiduMap.clear();
            }

            // 设置地图中心的POI点信息=当前地址信息
            activity.currentLocationPoi = new PoiInfo();
            activity.currentLocationPoi.setName(regionName);
            activity.currentLocationPoi.setAddress(bdLocation.getAddrStr());
            activity.currentLocationPoi.setLocation(mLatLng);
            activity.moveToLocation(bdLocation);

        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.showEmptyState();
            ToastUtils.show(activity.context, R.string.kc_map_location_fail);
        }
    }
}
