/*
 * Click listener that opens the invite details screen from the fragment's host activity and then
 * reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteDetailsActivity;

class InviteRecordClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    InviteRecordClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 去明细页面
        InviteDetailsActivity.start(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
