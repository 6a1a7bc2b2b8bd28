/*
 * Scroll callback for the mine page. It fades the title bar in as the page scrolls and reports
 * when the scroll passes half of fragment.mChangeHeight. Its two icon methods switch the settings
 * icon between dark and light drawables.
 */
package com.ixdarix.knowchat.group.mine;

import android.support.v4.widget.NestedScrollView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.listener.NestedScrollListener;

class MineScrollListener extends NestedScrollListener {
    final MineFragment fragment;

    MineScrollListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        // Ratio of scroll to mChangeHeight, for example 100/200 = 0.5. If mChangeHeight is 0, the
        // division yields Infinity, or NaN at scrollY 0, and both land in the last branch.
        float alpha = scrollY * 1.0f / fragment.mChangeHeight;
        //标题栏的透明度随滚动距离动态改变
        if (alpha >= 0 && alpha <= 0.05f) {
            // Up to 5% the title stays transparent, so scrollY 8 of 200 gives 0.04 and alpha 0.
            fragment.mRlMineTitle.setAlpha(0f);
        } else if (alpha > 0.05f && alpha <= 1) {
            fragment.mRlMineTitle.setAlpha(alpha);
        } else {
            // Ratios above 1 are passed through as they are, so scrollY 300 of 200 sets 1.5.
            fragment.mRlMineTitle.setAlpha(alpha);
        }
    }

    @Override
    public boolean isScrolledPastHalf(NestedScrollView sView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With mChangeHeight 200 this becomes true once scrollY passes 100.
        return scrollY * 1.0f / fragment.mChangeHeight > 0.5f;
    }

    @Override
    public void applyDarkSettingIcon() {
        fragment.mIvMineSetting.setImageResource(R.drawable.ic_setting_black_selector);
    }

    @Override
    public void applyLightSettingIcon() {
        fragment.mIvMineSetting.setImageResource(R.drawable.ic_setting_white_selector);
    }
}
