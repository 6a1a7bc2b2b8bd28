/*
 * Click listener for one ad banner. It opens the ad's URL in the in-app H5 browser and reports the
 * click to Sensors Data tracking.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProvideBannerClickListener implements View.OnClickListener {
    final Advertisement advertisement;

    ProvideBannerClickListener(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // An ad with an empty URL opens nothing, but the tap is still tracked.
        if (StringUtils.isNotEmpty(advertisement.advUrl)) {
            // Uses the clicked view's context, so no activity needs to be held here.
            BaseBrowserH5Activity.start(v.getContext(), advertisement.advUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
