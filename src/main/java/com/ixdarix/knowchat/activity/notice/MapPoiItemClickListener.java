/*
 * Selects a POI when its row is tapped in the map picker. The index and item are recorded on the
 * activity and the list is redrawn so the selection shows. The map is then centred on the POI, and
 * the single marker is replaced by a new one at that spot.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;

/**
 * POI item click listener
 *
 */
class MapPoiItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    /**
     * Constructor
     *
     * @param activity MapLocationPickActivity
     */
    MapPoiItemClickListener(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.selectedIndex = position;
        activity.selectedPoi = (PoiInfo) adapter.getItem(position);
        // A full redraw updates both the previously selected row and the new one.
        adapter.notifyDataSetChanged();

        // 把地图中心移动到选中的POI点位置
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(activity.selectedPoi.getLocation()).zoom(17.8f);
        // The map animates to the POI's location at zoom level 17.8.
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 移除POI标记
        activity.poiMarker.remove();

        // 添加一个POI标记
        MarkerOptions markerOptions = new MarkerOptions()
                .animateType(MarkerOptions.MarkerAnimateType.jump)
                .position(activity.selectedPoi.getLocation())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
        activity.poiMarker = (Marker) (activity.baiduMap.addOverlay(markerOptions));
    }
}
