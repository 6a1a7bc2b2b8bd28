/*
 * Turns ViewPager's horizontal paging into vertical paging. Each touch's vertical position is
 * mapped onto the horizontal axis before ViewPager sees it. A page transformer moves pages along
 * the height instead of the width.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager：页面按高度平移，触摸事件的横纵坐标互换后交给 ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Scales rather than just swapping, so a point keeps its relative position. For example, on a
     * 1000 by 2000 view, y 1000 becomes x 500 and x 250 becomes y 500.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is swapped back after interception so children still receive their real
        // coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /** 抵消横向平移，改为纵向平移 */
    static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Shifting by minus position times width cancels ViewPager's sideways slide, and the Y
            // shift stacks pages by whole heights.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
