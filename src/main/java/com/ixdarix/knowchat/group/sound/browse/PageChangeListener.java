/*
 * Keeps the fragment in step with the pager. On each newly selected page it updates the current
 * index and sound, plays that sound's URL and runs the preload check. It hides the disk control
 * while the user drags and shows it again once scrolling stops.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final SoundBrowseFragment fragment;

    PageChangeListener(SoundBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        fragment.mIndex = position;
        fragment.mCurrentResourceBean = fragment.mSoundBrowseAdapter.getItemData(position);
        fragment.onPlaySound(fragment.mCurrentResourceBean.getSoundURL());

        // 每次切换页面后进行预加载检测
        fragment.onPreloadCheck();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        switch (state) {
            // 1 and 0 are ViewPager's dragging and idle states; the settling state (2) leaves
            // visibility unchanged.
            case 1: {
                fragment.mIvDiskControl.setVisibility(View.INVISIBLE);
                break;
            }
            case 0: {
                fragment.mIvDiskControl.setVisibility(View.VISIBLE);
                break;
            }
            default:break;
        }
    }
}
