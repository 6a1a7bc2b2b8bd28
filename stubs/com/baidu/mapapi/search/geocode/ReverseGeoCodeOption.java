// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption): the point to look up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng mLocation;
    int mRadius = 1000;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /** 周边地点的范围（米） */
    public ReverseGeoCodeOption radius(int radius) {
        mRadius = radius;
        return this;
    }
}
