/*
 * Receives the device location for the map picker. The location button is made clickable again on
 * every result, good or bad. A non-null location is handed to the activity; a null one hides the
 * loading view, shows the empty state and shows a location-failure toast.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.location.LocationHelper;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 地址位置获取结果监听器
 */
class MapLocationResultListener implements LocationHelper.LocationCallback {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     */
    MapLocationResultListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        activity.locationButton.setClickable(true);
        if (bdLocation != null) {
            activity.handleLocation(bdLocation);
        } else {
            activity.loadingView.setVisibility(View.GONE);
            activity.showEmptyState();
            ToastUtils.show(activity.context, R.string.kc_map_location_fail);
        }
    }
}
