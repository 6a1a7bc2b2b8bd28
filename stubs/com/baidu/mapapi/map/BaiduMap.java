// Stand-in for Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): the map model of a MapView. It keeps
// the status (centre, zoom), overlays and my-location data, and reports status changes to the
// listener; there are no tiles and no gestures, so only the app moves it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    /** 状态变化由开发者调用引起 */
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView mMapView;
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.914935, 116.403694), 12f);
    private final List<Overlay> mOverlays = new ArrayList<>();
    private OnMapStatusChangeListener mStatusListener;
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /**
     * Both animate variants change the status at once and ignore durationMs, unlike the SDK, which
     * moves the map gradually over the animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        // Listeners are called synchronously, and always with REASON_DEVELOPER_ANIMATION; the SDK
        // also reports changes made by user gestures, which this stub does not have.
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mMapStatus);
            mStatusListener.onMapStatusChangeStart(mMapStatus, REASON_DEVELOPER_ANIMATION);
        }
        mMapStatus = update.applyTo(mMapStatus);
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChange(mMapStatus);
            mStatusListener.onMapStatusChangeFinish(mMapStatus);
        }
        mMapView.invalidate();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        mOverlays.add(overlay);
        mMapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        mMapView.invalidate();
    }

    /** 清除所有覆盖物 */
    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.map = null;
        }
        mOverlays.clear();
        mMapView.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        mMapView.invalidate();
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }
}
