/*
 * Click handler for giving up certification: it finishes the upload activity, then reports the
 * click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UploadGiveUpClickListener implements View.OnClickListener {

    final PhotoCertificationUploadPicActivity activity;

    UploadGiveUpClickListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // 放弃认证，关闭上传页面
        activity.finish();
        // This still runs after finish, because finish only schedules the close, so the click is
        // recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
