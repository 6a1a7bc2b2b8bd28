/*
 * Handles taps on the privacy agreement text. It starts the in-app H5 browser activity with the
 * privacy agreement address as an extra, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.app.about;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

/**
 * 点击隐私协议 跳转
 */

class PrivateDealClickListener implements View.OnClickListener {

    final AboutAppFragment fragment;

    PrivateDealClickListener(AboutAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent browserIntent = new Intent(fragment.getActivity(),
                BaseBrowserH5Activity.class);
        // The browser activity gets its page address under the webUrl key, so this key must match
        // the one that activity reads.
        browserIntent.putExtra("webUrl", ServerAddress.PRIVATE_DEAL_URL);
        fragment.startActivity(browserIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
