/*
 * Locates the user, names that spot by reverse geocoding, then lists nearby places from a Baidu
 * POI search, optionally filtered by a keyword, and returns the chosen place. Control moves
 * through callbacks: locate starts LocationHelper, whose listener leads to handleLocation, and its
 * geocoder listener is built with the fix and its coordinates. moveToLocation depends on
 * currentLocationPoi being set; it centres the map and starts the nearby search. Search results go
 * to MapPoiSearchListener, and paging and list taps go to the adapter's listeners, all sharing the
 * package-visible fields.
 */
package com.ixdarix.knowchat.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.location.LocationHelper;

/**
 * 地图选点：定位当前位置，列出附近地点（可按关键字搜索，分页加载更多），选中一个后返回。
 * 返回的 extras："name"、"address"、"latitude"、"longitude"
 */
public class MapLocationPickActivity extends BaseActivity {

    /**
     * 每页地点数
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 附近地点的搜索半径（米）
     */
    private static final int SEARCH_RADIUS = 5000;

    /**
     * These package-visible fields are shared with the listener classes built in onCreate.
     */
    Context context;
    MapView mapView;
    BaiduMap baiduMap;
    View loadingView;
    View searchResultView;
    TextView tvSearchKeyword;
    View locationButton;
    EditText etSearch;
    MapPoiAdapter poiAdapter;
    PoiSearch poiSearch;
    GeoCoder geoCoder;
    PoiNearbySearchOption searchOption;
    LocationHelper locationHelper;

    // 当前位置（列表第一项）与选中的地点
    PoiInfo currentLocationPoi;
    PoiInfo selectedPoi;
    /**
     * Index of selectedPoi in the list; searchPois resets it to 0, the current location slot.
     */
    int selectedIndex;

    // 分页：当前页、总页数（0 表示还没有结果）
    int pageIndex;
    int totalPages;

    // 地图上选中地点的标记
    Marker poiMarker;

    /**
     * The caller gets RESULT_OK with the four extras under requestCode; leaving without sending
     * sets no result, which Android reports as RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MapLocationPickActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.notice_map_location_pick_activity);
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        findViewById(R.id.tv_map_send).setOnClickListener(this);
        findViewById(R.id.tv_map_search).setOnClickListener(this);
        findViewById(R.id.tv_map_clear_search).setOnClickListener(new MapClearSearchClickListener(this));
        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        loadingView = findViewById(R.id.pb_map_loading);
        searchResultView = findViewById(R.id.ll_map_search_result);
        tvSearchKeyword = findViewById(R.id.tv_map_search_keyword);
        locationButton = findViewById(R.id.iv_map_location);
        locationButton.setOnClickListener(this);
        etSearch = findViewById(R.id.et_map_search);

        RecyclerView recyclerView = findViewById(R.id.rv_map_poi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new MapPoiAdapter(this);
        TextView emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 60, 0, 60);
        emptyView.setText(R.string.kc_map_poi_empty);
        poiAdapter.setEmptyView(emptyView);
        poiAdapter.setOnItemClickListener(new MapPoiItemClickListener(this));
        // Load-more is bound to this RecyclerView so that reaching the end of the list can ask for
        // the next page.
        poiAdapter.setOnLoadMoreListener(new MapPoiLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(poiAdapter);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new MapPoiSearchListener(this));
        geoCoder = GeoCoder.newInstance();
        locationHelper = new LocationHelper(this, new MapLocationResultListener(this));
        // Starts locating right away; the list stays blank until a fix, a name and the first
        // search have arrived.
        locate();
    }

    /**
     * 定位；结果由 MapLocationResultListener 处理
     */
    void locate() {
        // Unclickable while a locate runs, so repeated taps do not start another one.
        locationButton.setClickable(false);
        searchResultView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The empty view stays off during loading so "no places" does not flash before the
        // results.
        poiAdapter.isUseEmpty(false);
        locationHelper.start();
    }

    /**
     * 定位成功：反向地理编码得到当前位置的名称（MapReverseGeoCodeListener）
     */
    void handleLocation(BDLocation bdLocation) {
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // A fresh listener replaces the previous one each time, carrying this fix and its LatLng
        // for the reply.
        geoCoder.setOnGetGeoCodeResultListener(new MapReverseGeoCodeListener(this, bdLocation, latLng));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 地图移到当前位置并标记，选中当前位置，再查附近地点
     */
    void moveToLocation(BDLocation bdLocation) {
        // The position comes from currentLocationPoi, not bdLocation, so that field must be set
        // before this call; bdLocation only supplies the accuracy radius.
        LatLng latLng = currentLocationPoi.getLocation();
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .accuracy(bdLocation.getRadius())
                .build());
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 17.8f));
        // addOverlay returns an Overlay; the cast holds because MarkerOptions are passed.
        poiMarker = (Marker) baiduMap.addOverlay(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location)));
        requestNearbyPois();
    }

    /**
     * 查当前位置附近的地点（不带关键字）
     */
    void requestNearbyPois() {
        // Clears the search box so the plain nearby list is not shown beside an old keyword.
        etSearch.setText("");
        searchPois(null);
    }

    /**
     * 按关键字搜索当前位置附近的地点
     */
    void searchKeyword(String keyword) {
        keyword = keyword.trim();
        // Blank keywords, and searches made before a location is known, do nothing, because
        // searchPois needs currentLocationPoi.
        if (keyword.isEmpty() || currentLocationPoi == null) {
            return;
        }
        tvSearchKeyword.setText(getString(R.string.kc_map_search_result, keyword));
        searchResultView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        // Clears the old list so results for the new keyword are not mixed with it.
        poiAdapter.setNewData(null);
        searchPois(keyword);
    }

    /**
     * 从第一页开始查，选中项回到当前位置；结果由 MapPoiSearchListener 处理
     */
    private void searchPois(String keyword) {
        // totalPages 0 means no result yet, and the selection returns to the current location, so
        // a new search always starts from page 0 with that entry selected.
        totalPages = 0;
        pageIndex = 0;
        selectedIndex = 0;
        selectedPoi = currentLocationPoi;
        poiAdapter.isUseEmpty(false);
        // Stored in searchOption. Example: with PAGE_SIZE 10, page 0 covers the first 10 places
        // within 5000 m.
        searchOption = new PoiNearbySearchOption()
                .location(currentLocationPoi.getLocation())
                .keyword(keyword)
                .radius(SEARCH_RADIUS)
                .pageCapacity(PAGE_SIZE)
                .pageNum(pageIndex);
        poiSearch.searchNearby(searchOption);
    }

    /**
     * 没有地点时显示空页
     */
    void showEmptyState() {
        // notifyDataSetChanged is needed for the newly enabled empty view to appear.
        poiAdapter.isUseEmpty(true);
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommonBack:
                finish();
                break;
            case R.id.iv_map_location:
                locate();
                break;
            case R.id.tv_map_search:
                searchKeyword(etSearch.getText().toString());
                break;
            case R.id.tv_map_send:
                // 返回选中的地点
                if (selectedPoi != null) {
                    Intent data = new Intent();
                    data.putExtra("name", selectedPoi.getName());
                    data.putExtra("address", selectedPoi.getAddress());
                    data.putExtra("latitude", selectedPoi.getLocation().latitude);
                    data.putExtra("longitude", selectedPoi.getLocation().longitude);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must follow the activity lifecycle: onResume and onPause are forwarded here,
        // onDestroy below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop, and the search and geocoder objects are released, before the map
        // view is destroyed.
        locationHelper.stop();
        poiSearch.destroy();
        geoCoder.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }
}
