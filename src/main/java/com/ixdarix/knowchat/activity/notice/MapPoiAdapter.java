/*
 * Binds each map search result (a PoiInfo) to a list row with its name and address. The host
 * activity owns the selection through selectedIndex, and this adapter only reads it.
 */
package com.ixdarix.knowchat.activity.notice;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;

/**
 * 地图选点的地点列表：名称、地址，选中项打勾
 */
class MapPoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    // MapLocationPickActivity
    final MapLocationPickActivity activity;

    MapPoiAdapter(MapLocationPickActivity activity) {
        super(R.layout.notice_map_poi_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_poi_name, item.getName());
        helper.setText(R.id.tv_poi_address, item.getAddress());
        // The check mark is decided at bind time, so after selectedIndex changes a row only
        // updates once it is rebound.
        helper.setVisible(R.id.iv_poi_checked, helper.getLayoutPosition() == activity.selectedIndex);
    }
}
