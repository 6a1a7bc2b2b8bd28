/*
 * Click handler that opens PhotoCertificationActivity with a plain Intent carrying no extras, then
 * reports the click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;

class PhotoCertificationClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PhotoCertificationClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), PhotoCertificationActivity.class));
        // Tracking happens only after startActivity returns without throwing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
