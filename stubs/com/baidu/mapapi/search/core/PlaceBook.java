// Part of the Baidu SDK stand-in (not a Baidu class): the small local place list that the
// location, reverse geocode and POI search stand-ins compute their answers from, and the
// distance between two points.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK answers searches from its online service; in this stub every answer comes from these
 * fifteen fixed places in five cities, so points or keywords far from them find nothing.
 */
public final class PlaceBook {

    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String tag;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district, String tag, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.tag = tag;
            this.location = new LatLng(lat, lng);
        }

        public PoiInfo toPoiInfo(LatLng from) {
            PoiInfo info = new PoiInfo();
            // The uid is a hex hash of name plus address made up here, not a place id issued by
            // the SDK's service.
            info.uid = Integer.toHexString((name + address).hashCode());
            info.name = name;
            info.address = address;
            info.province = province;
            info.city = city;
            info.area = district;
            info.tag = tag;
            info.location = location;
            if (from != null) {
                info.distance = (int) Math.round(distance(from, location));
            }
            return info;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        PLACES.add(new Place("天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", "旅游景点", 39.9087, 116.3975));
        PLACES.add(new Place("故宫博物院", "北京市东城区景山前街4号", "北京市", "北京市", "东城区", "旅游景点", 39.9163, 116.3972));
        PLACES.add(new Place("王府井百货大楼", "北京市东城区王府井大街255号", "北京市", "北京市", "东城区", "购物", 39.9149, 116.4108));
        PLACES.add(new Place("国家大剧院", "北京市西城区西长安街2号", "北京市", "北京市", "西城区", "文化", 39.9033, 116.3890));
        PLACES.add(new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "北京市", "东城区", "交通设施", 39.9029, 116.4271));
        PLACES.add(new Place("外滩", "上海市黄浦区中山东一路", "上海市", "上海市", "黄浦区", "旅游景点", 31.2400, 121.4900));
        PLACES.add(new Place("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", "上海市", "上海市", "浦东新区", "旅游景点", 31.2397, 121.4998));
        PLACES.add(new Place("南京路步行街", "上海市黄浦区南京东路", "上海市", "上海市", "黄浦区", "购物", 31.2352, 121.4804));
        PLACES.add(new Place("人民广场", "上海市黄浦区人民大道", "上海市", "上海市", "黄浦区", "旅游景点", 31.2317, 121.4737));
        PLACES.add(new Place("广州塔", "广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", "旅游景点", 23.1066, 113.3245));
        PLACES.add(new Place("天河城", "广州市天河区天河路208号", "广东省", "广州市", "天河区", "购物", 23.1322, 113.3238));
        PLACES.add(new Place("世界之窗", "深圳市南山区深南大道9037号", "广东省", "深圳市", "南山区", "旅游景点", 22.5364, 113.9730));
        PLACES.add(new Place("深圳湾公园", "深圳市南山区滨海大道", "广东省", "深圳市", "南山区", "公园", 22.5150, 113.9450));
        PLACES.add(new Place("西湖", "杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区", "旅游景点", 30.2460, 120.1500));
        PLACES.add(new Place("杭州东站", "杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", "交通设施", 30.2910, 120.2130));
    }

    private PlaceBook() {
    }

    public static List<Place> all() {
        return Collections.unmodifiableList(PLACES);
    }

    /** 离 point 最近的地点 */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(point, place.location);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    /** radius 米以内的地点，由近到远 */
    public static List<Place> within(final LatLng point, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place place : PLACES) {
            if (distance(point, place.location) <= radius) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return result;
    }

    /** 两点间的球面距离（米） */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
