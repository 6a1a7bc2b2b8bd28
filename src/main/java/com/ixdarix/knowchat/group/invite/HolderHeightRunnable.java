/*
 * Runnable that shares the vertical space between the bottom of the invite-list area and the top
 * of the invite button among five placeholder views. It reads laid-out positions, so the values
 * only mean something once layout has run.
 */
package com.ixdarix.knowchat.group.invite;

import com.ixdarix.knowchat.utils.DensityUtils;

/**
 * HolderHeightRunnable:设置占位View的高度
 */

class HolderHeightRunnable implements Runnable {
    private final InviteRewardFragment fragment;

    HolderHeightRunnable(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 拿到邀请列表底部到邀请按钮顶部的高度差，超过最小间隙（15dp）时才分配占位高度。
        // 剩余高度大于5dp时，第3份占位取5dp，其余高度分成5份：第1、2、4份占位各1份，第5份占位2份加余数；
        // 否则剩余高度全部给第3份占位
        int bottom = fragment.mLlInviteBottom.getBottom();
        int topBtnBottom = fragment.mBtnInvite.getTop();
        int dis = topBtnBottom - bottom;
        int gapMini = DensityUtils.dp2px(fragment.getActivity(), 15.0F);
        // If dis is at most gapMini, no placeholder height is touched and each keeps whatever
        // height it already had.
        if (dis > gapMini) {
            int gap = DensityUtils.dp2px(fragment.getActivity(), 5.0F);
            int bottomValue = dis - gapMini;
            if (bottomValue > gap) {
                fragment.setHolderHeight(fragment.mHolderThree, gap);
                // Example with gapMini 45px and gap 15px: dis 102 gives bottomValue 57 and rest
                // 42, so other5 is 8 and one5 is 2. Holders one, two and four get 8 each and
                // holder five gets 18, for a total of 15 + 24 + 18 = 57.
                int rest = bottomValue - gap;
                int one5 = rest % 5;
                int other5 = rest / 5;
                fragment.setHolderHeight(fragment.mHolderOne, other5);
                fragment.setHolderHeight(fragment.mHolderTwo, other5);
                fragment.setHolderHeight(fragment.mHolderFour, other5);
                fragment.setHolderHeight(fragment.mHolderFive, other5 * 2 + one5);
            } else {
                fragment.setHolderHeight(fragment.mHolderThree, bottomValue);
            }
        }
    }
}
