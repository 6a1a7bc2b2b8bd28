/*
 * Click listener that starts the withdraw flow for the current user through the fragment's
 * presenter, then reports the click for tracking. The fragment's presenter must be an
 * InviteRewardPresenter for the cast to succeed.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.UserManager;

class InviteQueryClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    InviteQueryClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ((InviteRewardPresenter) fragment.mPresenter).withdrawMoney(UserManager.getUserId());
        // The click is tracked after withdrawMoney returns. The network work itself is only queued
        // at that point.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
