/*
 * Opens the invite details screen from the fragment's host activity when the bound view is
 * clicked. It then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteDetailsActivity;

class InviteDetailsClickListener implements View.OnClickListener{

    final InviteRewardFragment fragment;

    InviteDetailsClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        InviteDetailsActivity.start(fragment.getActivity(),1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
