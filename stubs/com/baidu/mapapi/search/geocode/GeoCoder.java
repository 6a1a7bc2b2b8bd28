// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.geocode.GeoCoder): geocoding answered from the
// local place list (PlaceBook). Reverse: the address of the nearest place (within 50 km), the places
// within the option's radius, and that place as the region when the point is within 300 m of it.
// Forward: the first place whose name or address contains the given address.
// Answers come to the listener on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private static final double CITY_RANGE = 50_000;
    private static final double REGION_RANGE = 300;

    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.mLocation == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.mLocation;
        PlaceBook.Place nearest = PlaceBook.nearest(option.mLocation);
        double distance = nearest == null ? Double.MAX_VALUE : PlaceBook.distance(option.mLocation, nearest.location);
        // A point more than 50 km from every listed place gets RESULT_NOT_FOUND here, whereas the
        // SDK's service can resolve points wherever it has map data.
        if (distance > CITY_RANGE) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            result.addressDetail = detail;
            result.address = distance <= REGION_RANGE ? nearest.address : nearest.city + nearest.district;
            List<PoiInfo> pois = new ArrayList<>();
            for (PlaceBook.Place place : PlaceBook.within(option.mLocation, option.mRadius)) {
                pois.add(place.toPoiInfo(option.mLocation));
            }
            result.poiList = pois;
            List<ReverseGeoCodeResult.PoiRegionsInfo> regions = new ArrayList<>();
            if (distance <= REGION_RANGE) {
                ReverseGeoCodeResult.PoiRegionsInfo region = new ReverseGeoCodeResult.PoiRegionsInfo();
                region.regionName = nearest.name;
                region.regionTag = nearest.tag;
                region.directionDesc = "内";
                regions.add(region);
                result.sematicDescription = nearest.name + "附近";
            }
            result.poiRegionsInfoList = regions;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (mDestroyed || option == null || option.mAddress == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PlaceBook.Place place : PlaceBook.all()) {
            // Matching here is plain text comparison rather than the SDK's address parsing: with
            // city "北京", "北京市" minus "市" gives "北京", so the city matches, and the address matches
            // on any substring of a place's name or address.
            boolean inCity = option.mCity == null || place.city.startsWith(option.mCity) || option.mCity.startsWith(place.city.replace("市", ""));
            if (inCity && (place.name.contains(option.mAddress) || place.address.contains(option.mAddress))) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.location = place.location;
                result.address = place.address;
                break;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
