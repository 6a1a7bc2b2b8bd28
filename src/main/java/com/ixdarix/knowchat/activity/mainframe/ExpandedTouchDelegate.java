/*
 * Adds no behaviour to TouchDelegate; it takes effect only once the parent view installs it
 * through setTouchDelegate.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大点击区域：父容器在 bounds（父容器坐标）内收到的触摸交给 delegateView
 */
public class ExpandedTouchDelegate extends TouchDelegate {

    public ExpandedTouchDelegate(@NonNull Rect bounds, @NonNull View delegateView) {
        super(bounds, delegateView);
    }
}
