/*
 * Computes a view's offset inside one of its ancestor containers by walking up the parent chain.
 */
package com.ixdarix.knowchat.utils;

import android.view.View;
import android.view.ViewParent;

/**
 * 控件相对某个上层容器的位置
 */
public class ViewPositionUtils {

    /**
     * view 左边在 ancestor 坐标系中的 x（逐层累加 getLeft 并减去滚动量）
     */
    public static int getRelativeLeft(View view, View ancestor) {
        // The result is in the ancestor's content coordinates; for example, child.left=10 inside
        // parent P (left=100, scrollX=5) inside ancestor A (scrollX=20) gives 10-5+100-20+20=105.
        int left = 0;
        View current = view;
        // If the ancestor is not in the chain, the walk stops at the first non-View parent, and
        // the result is measured against that topmost view.
        while (current != null && current != ancestor) {
            left += current.getLeft();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            // getLeft is measured in the parent's unscrolled content, so the parent's scroll is
            // subtracted to get the visible position.
            left -= current.getScrollX();
        }
        // The ancestor's scroll was subtracted in the last step; adding it back leaves the
        // position in the ancestor's content. When view equals ancestor, the result stays 0.
        if (current == ancestor && ancestor != view) {
            left += ancestor.getScrollX();
        }
        return left;
    }

    /**
     * view 上边在 ancestor 坐标系中的 y
     */
    public static int getRelativeTop(View view, View ancestor) {
        // Same walk as getRelativeLeft, using getTop and getScrollY.
        int top = 0;
        View current = view;
        while (current != null && current != ancestor) {
            top += current.getTop();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            top -= current.getScrollY();
        }
        if (current == ancestor && ancestor != view) {
            top += ancestor.getScrollY();
        }
        return top;
    }
}
