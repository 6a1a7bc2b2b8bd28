/*
 * Starts a ClearCacheThread to delete the cache files. One second later, ClearCacheDoneRunnable
 * runs from the root view's message queue to show zero and a success toast.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SetupClearCacheClickListener implements View.OnClickListener {
    final SetupActivity activity;

    SetupClearCacheClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        new ClearCacheThread(this).start();
        // postDelayed runs the runnable on the UI thread, where the label and toast may be
        // touched.
        activity.rootView.postDelayed(new ClearCacheDoneRunnable(this), 1000);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
