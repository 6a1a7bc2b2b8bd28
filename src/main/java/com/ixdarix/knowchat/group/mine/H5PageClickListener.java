/*
 * Click handler that opens BaseBrowserH5Activity on ServerAddress.MINE_H5_URL, then reports the
 * click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

class H5PageClickListener implements View.OnClickListener {
    final MineFragment fragment;

    H5PageClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), BaseBrowserH5Activity.class);
        // The URL travels under the string key "webUrl", and the browser activity has to read it
        // by that same name.
        intent.putExtra("webUrl", ServerAddress.MINE_H5_URL);
        fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
