/*
 * One of the two click handlers that SoundPermissionCallback passes to the audio-permission
 * dialog. It calls AppSettingsUtils.openAppSettings with the fragment's activity, reached through
 * the callback's listener, then reports the dialog click to Sensors Data.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.AppSettingsUtils;

class SettingsDenyClickListener implements DialogInterface.OnClickListener {
    SettingsDenyClickListener(SoundPermissionCallback outer) {
        this.outer = outer;
    }

    final SoundPermissionCallback outer;
    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        AppSettingsUtils.openAppSettings(outer.listener.fragment.getActivity());
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
