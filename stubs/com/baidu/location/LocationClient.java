// Stand-in for Baidu Location SDK (com.baidu.location.LocationClient): locates the device and
// reports to the registered listeners on the main looper. The fix is Android's last known location
// (GPS, then network, then passive provider) when there is one (TypeGpsLocation / TypeNetWorkLocation);
// without one it stands in for Baidu's network positioning with the first place of the local place
// list (TypeNetWorkLocation, 2 km radius). The address parts come from the nearest place of that list
// when it is within 50 km. With setScanSpan >= 1000 it repeats until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final double ADDRESS_RANGE = 50_000;

    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mLocateTask);
    }

    /** 已启动时再定位一次 */
    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        mHandler.removeCallbacks(mLocateTask);
        mHandler.post(mLocateTask);
        // Only 0 and 1 come back from this stub; the Baidu SDK also answers 2 when no listener is
        // registered and 6 when requests come too close together.
        return 0;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocateTask);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = lastKnownLocation();
        LatLng point;
        if (fix != null) {
            // The Android fix is reported as is, in the platform's WGS-84 coordinates, while the
            // Baidu SDK converts its result into the coordinate type requested through the option,
            // so positions here can differ from what the SDK would give.
            point = new LatLng(fix.getLatitude(), fix.getLongitude());
            result.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
            result.setRadius(fix.hasAccuracy() ? fix.getAccuracy() : 30f);
        } else {
            point = PlaceBook.all().get(0).location;
            result.setLocType(BDLocation.TypeNetWorkLocation);
            result.setRadius(2000f);
        }
        result.setLatitude(point.latitude);
        result.setLongitude(point.longitude);
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        PlaceBook.Place nearest = PlaceBook.nearest(point);
        if (nearest != null && PlaceBook.distance(point, nearest.location) <= ADDRESS_RANGE) {
            result.setProvince(nearest.province);
            result.setCity(nearest.city);
            result.setDistrict(nearest.district);
            if (mOption.isNeedAddress) {
                result.setAddrStr("中国" + nearest.address);
            }
            if (mOption.isNeedLocationDescribe) {
                result.setLocationDescribe("在" + nearest.name + "附近");
            }
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = mOption.mode == LocationClientOption.LocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // 没有定位权限或没有该定位源
            }
        }
        return null;
    }
}
