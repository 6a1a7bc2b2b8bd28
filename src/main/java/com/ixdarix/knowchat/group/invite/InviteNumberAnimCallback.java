/*
 * When the reward number animation ends, this restarts the reward update from "0" at the
 * fragment's current increase scale and then tells the fragment the withdraw animation has ended.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.view.NumberAnimTextView;

/**
 * InviteNumberAnimCallback:邀请奖励数字动画监听器
 */
class InviteNumberAnimCallback implements NumberAnimTextView.OnAnimEndListener {
    private final InviteRewardFragment fragment;

    InviteNumberAnimCallback(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimEnd() {
        fragment.onStartUpdateInviteReward("0", fragment.getIncreaseScale());
        fragment.onEndDrawInviteMoney();
    }
}
