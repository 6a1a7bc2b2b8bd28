/*
 * Forwards a click to the passed fragment's storage-permission request, then records the click
 * with the analytics helper. Tracking runs once the request has been started, not once it has been
 * answered.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PassStoragePermissionClickListener implements View.OnClickListener {
    final PhotoCertificationPassFragment fragment;

    PassStoragePermissionClickListener(PhotoCertificationPassFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        fragment.onRequestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
