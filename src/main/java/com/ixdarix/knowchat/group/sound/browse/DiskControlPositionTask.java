/*
 * Places the disk control so its center sits on the disk's circumference at 135 degrees, then
 * shows it. It reads the button's width, so it gives a correct result only after layout.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.utils.DensityUtils;

class DiskControlPositionTask implements Runnable {

    final SoundBrowseFragment fragment;
    final int containerSize;
    final int diskSize;

    DiskControlPositionTask(SoundBrowseFragment fragment, int containerSize, int diskSize) {
        this.fragment = fragment;
        this.containerSize = containerSize;
        this.diskSize = diskSize;
    }

    @Override
    public void run() {
        int controlSize = fragment.mIvDiskControl.getWidth();

        // The disk is centered horizontally in the container, so this is the gap from the
        // container's left edge to the disk's left edge.
        int controlOffset = (containerSize - diskSize) / 2;

        int circleRadius = diskSize / 2;

        int paddingTop = DensityUtils.dp2px(fragment.getActivity(), 65f);
        // 按钮中心位于圆盘圆周上135°的位置
        double startDegree = 90 + 45;
        double endDegree = 90 + 45;

        // Example: diskSize 300 and containerSize 360 give an offset of 30 and a radius of 150.
        // sin 135° ≈ 0.707 gives offsetH ≈ 106 and x ≈ 286. cos 135° ≈ -0.707 gives offsetV ≈
        // -106, so subtracting it puts the center 106 px below the disk center.
        double offsetH = circleRadius * Math.sin(Math.toRadians(startDegree));
        double circleCenterOffsetH = controlOffset + circleRadius + offsetH;
        double offsetV = circleRadius * Math.cos(Math.toRadians(endDegree));
        double circleCenterOffsetV = paddingTop + circleRadius - offsetV;

        ViewGroup.MarginLayoutParams diskControlLp = (ViewGroup.MarginLayoutParams)fragment.mIvDiskControl.getLayoutParams();
        diskControlLp.leftMargin = (int)(circleCenterOffsetH - controlSize / 2);
        diskControlLp.topMargin = (int)(circleCenterOffsetV - controlSize / 2);
        fragment.mIvDiskControl.setLayoutParams(diskControlLp);

        fragment.mIvDiskControl.setVisibility(View.VISIBLE);
    }
}
