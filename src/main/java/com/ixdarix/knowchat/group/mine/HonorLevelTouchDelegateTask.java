/*
 * Enlarges the tap area of mIvMineHonorLevel. It sets a touch delegate on mLlMineUserInfo whose
 * rect is the icon's bounds, taken relative to that container and widened by 12 dp per side.
 */
package com.ixdarix.knowchat.group.mine;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.ViewPositionUtils;

class HonorLevelTouchDelegateTask implements Runnable {
    final MineFragment fragment;

    HonorLevelTouchDelegateTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //扩展荣耀图标的Rect区域
        int l = ViewPositionUtils.getRelativeLeft(fragment.mIvMineHonorLevel, fragment.mLlMineUserInfo);
        // Coordinates are relative to mLlMineUserInfo because the delegate's rect is checked in
        // its host's space. Before layout, width and height read as 0.
        int t = ViewPositionUtils.getRelativeTop(fragment.mIvMineHonorLevel, fragment.mLlMineUserInfo);
        Rect rect = new Rect(l, t, l + fragment.mIvMineHonorLevel.getWidth(), t + fragment.mIvMineHonorLevel.getHeight());
        // Negative insets expand the rect. With l=50, t=10, a 30x30 icon and dp2px giving 36,
        // (50,10,80,40) becomes (14,-26,116,76).
        rect.inset(-DensityUtils.dp2px(fragment.getActivity(), 12f), -DensityUtils.dp2px(fragment.getActivity(), 12f));
        ExpandedTouchDelegate memberExpandedTouchDelegate = new ExpandedTouchDelegate(rect, fragment.mIvMineHonorLevel);
        // This replaces whatever TouchDelegate mLlMineUserInfo held before, because a view keeps
        // only one.
        fragment.mLlMineUserInfo.setTouchDelegate(memberExpandedTouchDelegate);
    }
}
