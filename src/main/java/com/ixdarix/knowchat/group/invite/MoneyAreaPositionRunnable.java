/*
 * Runnable that moves the money area onto the reward-value text by copying that view's left and
 * top positions, taken relative to the invite root, into the money area's margins.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.ViewPositionUtils;

/**
 * MoneyAreaPositionRunnable:将钱区域定位到奖励数值TextView所在的位置
 */

class MoneyAreaPositionRunnable implements Runnable {
    private final InviteRewardFragment fragment;

    MoneyAreaPositionRunnable(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both coordinates are taken relative to the root view, so the margins are only correct if
        // the money area is laid out inside that same root.
        int y = ViewPositionUtils.getRelativeTop(fragment.mTvInviteRewardValue, fragment.mRlInviteRoot);
        int x = ViewPositionUtils.getRelativeLeft(fragment.mTvInviteRewardValue, fragment.mRlInviteRoot);
        // The cast requires the money area's layout params to support margins. Setting them again
        // triggers a new layout with the new position.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) fragment.mRlMoneyArea.getLayoutParams();
        marginLayoutParams.leftMargin = x;
        marginLayoutParams.topMargin = y;
        fragment.mRlMoneyArea.setLayoutParams(marginLayoutParams);
    }
}
