/*
 * Enlarges the tap area of mIvMineBecomeHonor. It registers a touch delegate on mLlMineUserInfo
 * whose rect is the icon's bounds, taken relative to that container and grown by 12 dp on each
 * side.
 */
package com.ixdarix.knowchat.group.mine;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.ViewPositionUtils;

class BecomeHonorTouchDelegateTask implements Runnable {
    final MineFragment fragment;

    BecomeHonorTouchDelegateTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //扩展荣耀图标的Rect区域
        int l = ViewPositionUtils.getRelativeLeft(fragment.mIvMineBecomeHonor, fragment.mLlMineUserInfo);
        int t = ViewPositionUtils.getRelativeTop(fragment.mIvMineBecomeHonor, fragment.mLlMineUserInfo);
        // Bounds are in the container's coordinates because a TouchDelegate tests touches against
        // its host view. Before layout, getWidth and getHeight return 0.
        Rect rt = new Rect(l, t, l + fragment.mIvMineBecomeHonor.getWidth(), t + fragment.mIvMineBecomeHonor.getHeight());
        // A negative inset grows the rect. With l=100, t=20, a 40x40 icon and dp2px returning 36,
        // (100,20,140,60) becomes (64,-16,176,96).
        rt.inset(-DensityUtils.dp2px(fragment.getActivity(), 12f), -DensityUtils.dp2px(fragment.getActivity(), 12f));
        ExpandedTouchDelegate becomeHonorExpandedTouchDelegate = new ExpandedTouchDelegate(rt, fragment.mIvMineBecomeHonor);
        // A view holds only one TouchDelegate, so this replaces any delegate set earlier on
        // mLlMineUserInfo.
        fragment.mLlMineUserInfo.setTouchDelegate(becomeHonorExpandedTouchDelegate);
    }
}
