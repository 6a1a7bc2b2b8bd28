/*
 * Widens the tap area of mIvMineMemberLevel by setting a touch delegate on mLlMineUserInfo. The
 * delegate's rect is the icon's bounds relative to that container, grown by 12 dp on each side.
 */
package com.ixdarix.knowchat.group.mine;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.ViewPositionUtils;

class MemberLevelTouchDelegateTask implements Runnable {
    final MineFragment fragment;

    MemberLevelTouchDelegateTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //扩展会员等级图标的Rect区域
        int l = ViewPositionUtils.getRelativeLeft(fragment.mIvMineMemberLevel, fragment.mLlMineUserInfo);
        // Coordinates are relative to the container that hosts the delegate. Width and height are
        // 0 if this runs before layout.
        int t = ViewPositionUtils.getRelativeTop(fragment.mIvMineMemberLevel, fragment.mLlMineUserInfo);
        Rect rect = new Rect(l, t, l + fragment.mIvMineMemberLevel.getWidth(), t + fragment.mIvMineMemberLevel.getHeight());
        // With l=200, t=20, a 48x24 icon and dp2px giving 36, (200,20,248,44) becomes
        // (164,-16,284,80).
        rect.inset(-DensityUtils.dp2px(fragment.getActivity(), 12f), -DensityUtils.dp2px(fragment.getActivity(), 12f));
        ExpandedTouchDelegate memberExpandedTouchDelegate = new ExpandedTouchDelegate(rect, fragment.mIvMineMemberLevel);
        // This replaces any TouchDelegate already set on mLlMineUserInfo, since a view holds only
        // one.
        fragment.mLlMineUserInfo.setTouchDelegate(memberExpandedTouchDelegate);
    }
}
