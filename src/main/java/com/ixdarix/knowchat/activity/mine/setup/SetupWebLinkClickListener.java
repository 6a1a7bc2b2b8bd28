/*
 * Click handler that opens ServerAddress.HELP_URL through BaseBrowserH5Activity.openUrl from
 * SetupActivity and then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

class SetupWebLinkClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupWebLinkClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The URL is a constant, so every click opens the same page.
        BaseBrowserH5Activity.openUrl(activity, ServerAddress.HELP_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
