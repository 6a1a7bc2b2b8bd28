/*
 * Click listener that opens the exchange screen from the fragment's host activity and then reports
 * the click to the Sensors Data auto-track helper.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.invite.InviteExchangeActivity;

class InviteExchangeClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    InviteExchangeClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 去兑换页面
        InviteExchangeActivity.start(fragment.getActivity());
        // The click is reported only after the activity start call has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
