/*
 * FrameLayout subclass whose three constructors (code, XML inflation, and default style attribute)
 * only forward to the superclass, so the layout behaves exactly like FrameLayout.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部菜单项：选中状态会传给其中的图标
 */
public class SelectorFrameLayout extends FrameLayout {

    public SelectorFrameLayout(Context context) {
        super(context);
    }

    public SelectorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
