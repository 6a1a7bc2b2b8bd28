/*
 * Starts an update check on tap. It builds an empty outgoing pack, hands it to the fragment's
 * presenter, then reports the click to Sensors Data.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;

/**
 * 点击了检查更新
 */

 class UpdateCheckClickListener implements View.OnClickListener {


    private final AboutAppFragment fragment;

     UpdateCheckClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        UpdateVerifyOnPack onPack = new UpdateVerifyOnPack();

        // Reads the presenter field directly, so the fragment must have created its presenter
        // before this listener fires.
        fragment.mPresenter.checkUpdate(onPack);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
