/*
 * Splits the space between the action area's bottom and the root's bottom into three equal
 * placeholder heights; the root and action area must already be laid out.
 */
package com.ixdarix.knowchat.group.sound.browse;

import com.ixdarix.knowchat.utils.DensityUtils;

class PlaceHolderLayoutTask implements Runnable {

    final SoundBrowseFragment fragment;

    PlaceHolderLayoutTask(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 计算占位符View的高度
        int rootHeight = fragment.mRootSound.getHeight();

        int actionAreaBottom = fragment.mLlSoundActionArea.getBottom();

        int sumHeight = rootHeight - actionAreaBottom;

        int padding = DensityUtils.dp2px(fragment.getActivity(), 40f);
        // 剩余空间减去40dp后均分给三个占位View
        if (sumHeight > padding) {
            // Example: root 1800 px, action area bottom 1500, 40dp = 120 px, so (300 - 120) / 3 =
            // 60 px each. When the space is 120 px or less, the heights stay unchanged.
            int placeHeightOne = (sumHeight - padding) / 3;
            fragment.setPlaceHolderHeight(fragment.mPlaceHolderOne, placeHeightOne);
            fragment.setPlaceHolderHeight(fragment.mPlaceHolderTwo, placeHeightOne);
            fragment.setPlaceHolderHeight(fragment.mPlaceHolderThree, placeHeightOne);
        }
    }
}
