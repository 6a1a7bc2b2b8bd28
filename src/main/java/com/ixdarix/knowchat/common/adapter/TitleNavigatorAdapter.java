/*
 * Builds MagicIndicator titles that each wrap a scaling text title and a small hidden red dot in a
 * FrameLayout, with no indicator line. Each built title's dot ImageView is stored by index, so
 * callers can later show or hide it through getRedDotView. Taps switch the pager bound with
 * bindViewPager. Unlike TabNavigatorAdapter, the titles array must not be null, because the
 * constructor sizes the dot array from it.
 */
package com.ixdarix.knowchat.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 带红点的文字标签导航：选中的标题按 selectedScale 放大；getRedDotView(i) 为第 i 个标题的红点（初始隐藏）
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    final String[] mTitles;
    final float mSelectedScale;
    final float mNormalScale;
    ViewPager mViewPager;
    /**
     * One slot per title; a slot stays null until getTitleView builds that index, and it is
     * replaced if the title is built again.
     */
    private final ImageView[] mRedDots;

    public TitleNavigatorAdapter(String[] titles, float selectedScale, float normalScale) {
        mTitles = titles;
        mSelectedScale = selectedScale;
        mNormalScale = normalScale;
        // Dereferences titles, so a null array throws NullPointerException here.
        mRedDots = new ImageView[titles.length];
    }

    public void bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        RedDotTitleView titleView = new RedDotTitleView(context, mSelectedScale, mNormalScale);
        // Text, size and colours go on the inner ScaleTitleView; the FrameLayout wrapper only
        // positions the title and the dot.
        titleView.titleView.setText(mTitles[index]);
        titleView.titleView.setTextSize(15);
        titleView.titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.titleView.setSelectedColor(Color.parseColor("#22242A"));
        // The listener is set on the wrapper, so a tap on either the text or the dot switches the
        // page.
        titleView.setOnClickListener(new TitleClickListener(this, index));
        // Keeps the newest dot for this index, so later getRedDotView calls reach the view that is
        // actually on screen.
        mRedDots[index] = titleView.redDot;
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /** 第 index 个标题的红点；标题视图尚未创建时为一个不在界面上的视图 */
    public View getRedDotView(int index) {
        // Before the title exists, a fresh detached View is returned so callers can set visibility
        // without a null check; changes to it show nothing and are lost. This path needs
        // bindViewPager to have been called, since it takes the context from the pager.
        if (mRedDots[index] == null) {
            return new View(mViewPager.getContext());
        }
        return mRedDots[index];
    }

    /**
     * 标题加右上角红点
     */
    static class RedDotTitleView extends FrameLayout implements IPagerTitleView {
        final ScaleTitleView titleView;
        final ImageView redDot;

        RedDotTitleView(Context context, float selectedScale, float normalScale) {
            super(context);
            titleView = new ScaleTitleView(context, selectedScale, normalScale);
            // The title fills the height and is centred; the dot is added second so it draws on
            // top of the text.
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            redDot = new ImageView(context);
            redDot.setImageResource(R.drawable.main_menu_red_dot);
            // Hidden at creation; callers reveal it through getRedDotView.
            redDot.setVisibility(GONE);
            // 6dp converted to pixels, e.g. 18px at density 3.0.
            int size = UIUtil.dip2px(context, 6);
            addView(redDot, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Only the inner title scales and recolours; the dot is a sibling view, so its size
            // does not change.
            titleView.onSelected(index, totalCount);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            titleView.onDeselected(index, totalCount);
        }

        /**
         * Left empty, so swipe progress changes nothing and the look switches only in onSelected
         * and onDeselected.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
