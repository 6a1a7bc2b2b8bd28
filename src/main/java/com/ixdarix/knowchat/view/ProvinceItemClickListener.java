/*
 * Forwards a province row tap to the dialog, which records that province and refills the city
 * column with its cities.
 */
package com.ixdarix.knowchat.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点省份：右列换成该省的城市
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    final ProvinceCityDialog dialog;

    ProvinceItemClickListener(ProvinceCityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selectProvince(position);
    }
}
