/*
 * Click listener that opens the invite rule page in the in-app browser from the fragment's host
 * activity, using the fixed rule URL from ServerAddress, then reports the click for tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

class InviteRewardRuleClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    InviteRewardRuleClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 去规则页面
        BaseBrowserH5Activity.start(fragment.getActivity(), ServerAddress.INVITE_RULE_URL);
        // Tracking runs after the browser activity start call returns.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
