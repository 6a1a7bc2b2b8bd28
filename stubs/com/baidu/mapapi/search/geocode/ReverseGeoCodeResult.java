// Stand-in for Baidu Map SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult): the address of
// a point, the places near it and the named region it lies in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        /**
         * GeoCoder never sets street, so it stays null in this stub, while the SDK fills in the
         * street name.
         */
        public String street;
    }

    public static class PoiRegionsInfo {
        String directionDesc;
        String regionName;
        String regionTag;

        public String getDirectionDesc() {
            return directionDesc;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionTag() {
            return regionTag;
        }
    }

    String address;
    LatLng location;
    AddressComponent addressDetail;
    List<PoiInfo> poiList;
    List<PoiRegionsInfo> poiRegionsInfoList;
    String sematicDescription;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return poiRegionsInfoList;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }
}
