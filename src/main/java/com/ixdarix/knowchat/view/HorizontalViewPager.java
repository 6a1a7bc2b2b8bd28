/*
 * A plain ViewPager subclass with the two standard constructors, adding no behavior to ViewPager's
 * horizontal paging.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 横向翻页的 ViewPager（内含竖向翻页的小视频列表）
 */
public class HorizontalViewPager extends ViewPager {

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
