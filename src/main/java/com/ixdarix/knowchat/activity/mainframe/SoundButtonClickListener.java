/*
 * On a sound-button tap, requests RECORD_AUDIO through the fragment's RxPermissions and hands the
 * outcome to a new SoundPermissionCallback.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.Manifest;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SoundButtonClickListener implements View.OnClickListener {
    SoundButtonClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final HomePageFragment fragment;
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new SoundPermissionCallback(this));
        // The click is tracked right after subscribing, whatever the permission outcome turns out
        // to be.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
