/*
 * Enlarges the disk control's touch area by 12dp on every side and installs it as the content
 * container's touch delegate, replacing any earlier one. It needs the control laid out first.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.graphics.Rect;

import com.ixdarix.knowchat.activity.mainframe.ExpandedTouchDelegate;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.ViewPositionUtils;

class TouchDelegateTask implements Runnable {

    final SoundBrowseFragment fragment;

    TouchDelegateTask(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int compoundPaddingLeft = ViewPositionUtils.getRelativeLeft(fragment.mIvDiskControl, fragment.mContentSoundBrowse);
        int compoundPaddingTop = ViewPositionUtils.getRelativeTop(fragment.mIvDiskControl, fragment.mContentSoundBrowse);
        // The rect is in the container's coordinates. Example: a 48 px control at (300, 900) with
        // 12dp = 36 px becomes (264, 864, 384, 984).
        Rect diskControlRect = new Rect(compoundPaddingLeft,
                compoundPaddingTop,
                compoundPaddingLeft + fragment.mIvDiskControl.getWidth(),
                compoundPaddingTop + fragment.mIvDiskControl.getHeight());
        // 向外扩大12dp的点击区域
        diskControlRect.inset(
                -DensityUtils.dp2px(fragment.getActivity(), 12f),
                -DensityUtils.dp2px(fragment.getActivity(), 12f));
        ExpandedTouchDelegate touchDelegate = new ExpandedTouchDelegate(diskControlRect, fragment.mIvDiskControl);
        fragment.mContentSoundBrowse.setTouchDelegate(touchDelegate);
    }
}
