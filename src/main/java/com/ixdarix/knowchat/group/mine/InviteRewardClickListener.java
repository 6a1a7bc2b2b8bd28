/*
 * Click handler for invite rewards. It zeroes the fragment's pending invite count, hides its dot
 * and calls onShowMinePoint, then opens InviteRewardActivity.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.invite.InviteRewardActivity;

class InviteRewardClickListener implements View.OnClickListener {
    final MineFragment fragment;

    InviteRewardClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.mInviteCount = 0;
        fragment.mInvitePoint.setVisibility(View.INVISIBLE);
        // Called after mInviteCount is zeroed and the dot hidden, so the fragment sees the cleared
        // state.
        fragment.onShowMinePoint();
        fragment.startActivity(new Intent(fragment.getActivity(), InviteRewardActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
