/*
 * One of the two click handlers that SoundPermissionCallback passes to the audio-permission
 * dialog. It shows the permission-failure toast, reaching the activity through the callback's
 * listener and its fragment, then reports the dialog click to Sensors Data analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class PermissionFailClickListener implements DialogInterface.OnClickListener {
    PermissionFailClickListener(SoundPermissionCallback outer) {
        this.outer = outer;
    }

    final SoundPermissionCallback outer;

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.show(outer.listener.fragment.getActivity(), R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
