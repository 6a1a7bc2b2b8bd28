/*
 * Item click listener for the city list that hands the clicked position to
 * ProvinceCityDialog.pickCity.
 */
package com.ixdarix.knowchat.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点城市：选定并关闭对话框
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ProvinceCityDialog dialog;

    CityItemClickListener(ProvinceCityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the adapter index of the clicked row and is passed on without checking.
        dialog.pickCity(position);
    }
}
