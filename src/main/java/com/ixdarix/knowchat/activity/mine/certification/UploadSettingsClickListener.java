/*
 * Opens this app's system settings page from the no-camera-permission dialog, then records the
 * click with the analytics helper. It reaches the upload activity's context through the consumer
 * that built the dialog.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class UploadSettingsClickListener implements View.OnClickListener{

    final UploadCameraPermissionConsumer cameraConsumer;

    UploadSettingsClickListener(UploadCameraPermissionConsumer cameraConsumer) {
        this.cameraConsumer = cameraConsumer;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        AppSettingsUtils.openAppSettings(cameraConsumer.activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
