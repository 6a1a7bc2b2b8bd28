/*
 * A two-column picker built on a Dialog. setData fills the province list and selects an initial
 * province and city. A province click swaps in that province's cities. A city click closes the
 * dialog and reports both positions and entities. The data and current province index are shared
 * with the two click listeners.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.CityItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市选择对话框：左列省份，右列所选省份的城市；点城市即选定并关闭
 */
public class ProvinceCityDialog {

    /**
     * 选定城市的回调
     */
    public interface CityPickerListener {
        void onCitySelected(int provincePosition, int cityPosition, CityInfo province, CityItem city);
    }

    private final Context mContext;
    private final Dialog mDialog;
    private final ListView mLvProvince;
    private final ListView mLvCity;
    /**
     * Package-visible state read by the item click listeners. mProvincePosition is the province
     * whose cities the right column currently lists.
     */
    List<CityInfo> mData = new ArrayList<>();
    int mProvincePosition;
    CityPickerListener mListener;

    public ProvinceCityDialog(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_province_city, null);
        mLvProvince = view.findViewById(R.id.lv_province);
        mLvCity = view.findViewById(R.id.lv_city);
        mLvProvince.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvProvince.setOnItemClickListener(new ProvinceItemClickListener(this));
        mLvCity.setOnItemClickListener(new CityItemClickListener(this));
        mDialog = new Dialog(context, R.style.CommonDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void setListener(CityPickerListener listener) {
        mListener = listener;
    }

    /**
     * 设置省市数据与初始选中的省、市
     */
    public ProvinceCityDialog setData(List<CityInfo> data, int provincePosition, int cityPosition) {
        // A null list is replaced with an empty one so the loops and size checks below still work.
        mData = data == null ? new ArrayList<CityInfo>() : data;
        List<String> names = new ArrayList<>();
        for (CityInfo info : mData) {
            names.add(info.getName());
        }
        mLvProvince.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_activated_1, names));
        selectProvince(provincePosition);
        // The city list was just rebuilt by selectProvince, so the range check uses its count. An
        // out-of-range city position is not scrolled to.
        if (cityPosition >= 0 && cityPosition < mLvCity.getCount()) {
            mLvCity.setSelection(cityPosition);
        }
        return this;
    }

    /**
     * 选中某个省份，右列换成它的城市
     */
    void selectProvince(int position) {
        // An out-of-range position leaves the previous province and city list untouched.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mProvincePosition = position;
        mLvProvince.setItemChecked(position, true);
        List<String> names = new ArrayList<>();
        for (CityItem item : mData.get(position).getCities()) {
            names.add(item.getName());
        }
        mLvCity.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }

    /**
     * 选定当前省份的第 cityPosition 个城市
     */
    void pickCity(int cityPosition) {
        // Reads the province last chosen by selectProvince, so the city index is relative to that
        // province's list.
        CityInfo province = mData.get(mProvincePosition);
        CityItem city = province.getCities().get(cityPosition);
        // Closes before notifying, so the listener sees the dialog already dismissed.
        dismiss();
        if (mListener != null) {
            mListener.onCitySelected(mProvincePosition, cityPosition, province, city);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        // The guard lets dismiss be called safely when the dialog is not showing.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
