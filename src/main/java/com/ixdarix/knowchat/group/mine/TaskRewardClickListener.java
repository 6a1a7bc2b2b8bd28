/*
 * Click handler for task rewards. It clears the fragment's reward flag and dot, clears the stored
 * tip through UserManager, then opens TASK_REWARD_URL in BaseBrowserH5Activity.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.common.manager.UserManager;

class TaskRewardClickListener implements View.OnClickListener {
    final MineFragment fragment;

    TaskRewardClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This marker is a boolean rather than a count, so it is cleared by setting it to false
        // instead of 0.
        fragment.hasTaskReward = false;
        fragment.mTaskPoint.setVisibility(View.INVISIBLE);
        UserManager.clearTaskRewardTip();
        BaseBrowserH5Activity.start(fragment.getActivity(), ServerAddress.TASK_REWARD_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
