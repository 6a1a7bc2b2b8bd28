/*
 * Animation-end callback that starts the number animation on the fragment's balance view, using
 * the balance and reward text captured at construction.
 */
package com.ixdarix.knowchat.group.invite;

/**
 * BalanceValueUpdater:余额值更新器
 */

class BalanceValueUpdater implements AnimEndCallback {
    private final InviteRewardFragment fragment;
    private final String balance;
    private final String rewardText;

    BalanceValueUpdater(InviteRewardFragment fragment, String balance, String rewardText) {
        this.fragment = fragment;
        this.balance = balance;
        this.rewardText = rewardText;
    }

    @Override
    public void onFinished() {
        // Passing null as the end listener means nothing is chained after this number animation.
        fragment.mTvInviteBalanceValue.startNumberAnim(balance, rewardText, null);
    }
}
