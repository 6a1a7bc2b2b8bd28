/*
 * Serves as both the filter entry's click handler and the dialog's confirm listener, passing
 * confirmed FilterParams on to ProvideFragment.filterConfirm.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.activity.provide.FilterDialog;
import com.ixdarix.knowchat.entity.FilterParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 聊场筛选入口：打开筛选框（复用同一个），确定后按条件刷新当前列表
 */
class FilterClickListener implements View.OnClickListener, FilterDialog.FilterConfirmListener {
    final ProvideFragment fragment;

    FilterClickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is kept on the fragment and created only on the first click, with this object
        // as its confirm listener; later clicks show the same instance.
        if (fragment.mFilterDialog == null) {
            fragment.mFilterDialog = new FilterDialog(fragment.getActivity(), this);
        }
        fragment.mFilterDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFilterConfirm(FilterParams filterParams) {
        fragment.filterConfirm(filterParams);
    }
}
