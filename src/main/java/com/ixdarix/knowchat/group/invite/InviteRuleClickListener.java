/*
 * Opens the invite rule page in the in-app web screen when the reward activity's title button is
 * clicked. It then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;

class InviteRuleClickListener implements View.OnClickListener {

    final InviteRewardActivity activity;

    InviteRuleClickListener(InviteRewardActivity activity) {
        this.activity = activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The page address comes from the ServerAddress constant.
        BaseBrowserH5Activity.start(activity, ServerAddress.INVITE_RULE_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
