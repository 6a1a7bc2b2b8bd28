/*
 * Forwards a click on the customer service text to the waiting fragment's storage-permission
 * request, then records the click with the analytics helper once the request has started.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class WaitStoragePermissionClickListener implements View.OnClickListener{
    final PhotoCertificationWaitFragment fragment;

    WaitStoragePermissionClickListener(PhotoCertificationWaitFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        fragment.onRequestStoragePermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
