/*
 * Handles a tap on the ad image. It opens the ad's URL in the in-app browser activity when a URL
 * is set. It then dismisses the dialog either way and reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProvideAdClickListener implements View.OnClickListener {
    final ProvideAdDialog dialog;

    ProvideAdClickListener(ProvideAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(dialog.mAdvertisement.advUrl)) {
            BaseBrowserH5Activity.start(dialog.getContext(), dialog.mAdvertisement.advUrl);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
