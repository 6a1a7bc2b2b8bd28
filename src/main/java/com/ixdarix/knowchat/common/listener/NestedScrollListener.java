/*
 * Edge-triggered scroll watcher that remembers whether the view was last past the subclass's
 * threshold and fires a hook only when that answer flips. It starts as not past, so scrolling that
 * stays below the threshold fires nothing, while a first scroll already past it fires
 * applyDarkSettingIcon once.
 */
package com.ixdarix.knowchat.common.listener;

import android.support.v4.widget.NestedScrollView;

/**
 * NestedScrollView 的滚动监听：滚动越过界限时调用 applyDarkSettingIcon，退回时调用 applyLightSettingIcon（只在状态变化时调用）
 */
public abstract class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    private boolean mScrolledOver = false;

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean over = isScrolledPastHalf(v, scrollX, scrollY, oldScrollX, oldScrollY);
        // E.g. successive answers false, true, true, false call the dark hook once and then the
        // light hook once.
        if (over != mScrolledOver) {
            mScrolledOver = over;
            if (over) {
                applyDarkSettingIcon();
            } else {
                applyLightSettingIcon();
            }
        }
    }

    /**
     * @return 是否已越过界限
     */
    public abstract boolean isScrolledPastHalf(NestedScrollView sView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    public abstract void applyDarkSettingIcon();

    public abstract void applyLightSettingIcon();
}
