/*
 * Handles taps on the rate-us text. It asks the background executor helper to open the app's store
 * page for the fragment's activity, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.BackgroundExecutor;

/**
 * 点击了给个好评
 */
class GoodCommentsClickListener implements View.OnClickListener {


    private final AboutAppFragment fragment;

    GoodCommentsClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        //将用户带到商店的应用详情页面

        BackgroundExecutor.launchMarket(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
