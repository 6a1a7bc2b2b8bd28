/*
 * Click handler for GlobalAcquireView that forwards the view's current data to its listener.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GlobalAcquireClickListener implements View.OnClickListener {
    final GlobalAcquireView view;

    GlobalAcquireClickListener(GlobalAcquireView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both a listener and data must be set. The data passed is whatever setData stored last.
        if (view.mListener != null && view.mAcquireInfo != null) {
            view.mListener.onAcquire(view.mAcquireInfo);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
