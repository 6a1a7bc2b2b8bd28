/*
 * Click listener that runs the fragment's share flow, the same action InviteItemClickListener runs
 * for type-0 list items, and then reports the click for tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * InviteShareClickListener:分享点击监听器
 */

class InviteShareClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    InviteShareClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.onInviteShare();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
