/*
 * Places the recharge hint once layout is done: it measures the free space between the bottom of
 * the banner-and-level block and the bottom of the root, and pushes the hint down by that much,
 * falling back to a 10dp top margin.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.DensityUtils;

class HintLayoutRunnable implements Runnable{

    final RechargeFragment fragment;

    HintLayoutRunnable(final RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int rootH = fragment.mRechargeRoot.getHeight();
        int bannerBottomY = fragment.mLlBannerAndRecharge.getBottom();
        // Example: a root of 1800px, a block bottom of 900px and a 200px hint give an offset of
        // 700, so the top margin becomes 700; an offset of zero or less takes the fallback.
        int offset = rootH - bannerBottomY - fragment.mRechargeHint.getHeight();
        if (offset > 0) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams)fragment.mRechargeHint.getLayoutParams();
            layoutParams.topMargin = offset;
            fragment.mRechargeHint.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams)fragment.mRechargeHint.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(fragment.getActivity(),10);
            fragment.mRechargeHint.setLayoutParams(layoutParams);
        }
    }
}
