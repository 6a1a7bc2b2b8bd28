/*
 * Gets one location from the Baidu location client. The constructor sets high accuracy, bd09ll
 * coordinates, address lookup and GPS, then registers this object as the listener. start begins
 * locating, and onReceiveLocation stops the client and reports the result. The callback gets the
 * location only for a GPS, network or offline fix, and null for any other type.
 */
package com.ixdarix.knowchat.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 单次定位：用百度定位取一次当前位置（带地址），结果交给 LocationCallback；定位失败时回调 null
 */
public class LocationHelper extends BDAbstractLocationListener {

    /**
     * 定位结果回调
     */
    public interface LocationCallback {
        void onLocationReceived(BDLocation bdLocation);
    }

    private final LocationClient mLocationClient;

    /**
     * Called once for each received location. The argument is null whenever the fix is not usable.
     */
    private final LocationCallback mCallback;

    public LocationHelper(Context context, LocationCallback callback) {
        mCallback = callback;
        mLocationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        // The listener is registered at construction, so start can be called any number of times
        // without registering again.
        mLocationClient.registerLocationListener(this);
    }

    /**
     * 开始定位，得到一次结果后自动停止
     */
    public void start() {
        mLocationClient.start();
    }

    /**
     * 停止定位（页面销毁时）
     */
    public void stop() {
        mLocationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped before the type check, so the client ends even when the result is unusable. A
        // later start asks for a new fix.
        mLocationClient.stop();
        // 只有 GPS、网络、离线定位成功的结果可用
        int type = location == null ? BDLocation.TypeNone : location.getLocType();
        boolean located = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation;
        // Every other type, including TypeNone, gives null, so callers must check for null before
        // they read coordinates or an address.
        mCallback.onLocationReceived(located ? location : null);
    }
}
