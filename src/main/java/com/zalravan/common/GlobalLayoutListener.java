/*
 * Once the top bar is laid out, places the small window just below the coin text by setting its
 * top margin from the coin text's position in the window.
 */
package com.zalravan.common;

import android.view.ViewTreeObserver;

/**
 * 顶栏排好后，小窗口放在金币文字下面
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final NimVideoCallingFragment fragment;

    GlobalLayoutListener(NimVideoCallingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so the margin is computed only on the first layout pass.
        fragment.tvVideoCallingCoin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] location = new int[2];
        fragment.tvVideoCallingCoin.getLocationInWindow(location);
        // For example, coin text at window y 120 with height 40 gives a top margin of 160.
        fragment.flSmallLayoutParams.topMargin = location[1] + fragment.tvVideoCallingCoin.getHeight();
    }
}
