/*
 * Supplies MagicIndicator's CommonNavigator with one scaling title per string, grey when idle and
 * dark when selected, and no indicator line. Tapping a title moves the ViewPager given to
 * setViewPager to that title's index. Until a pager is set, a tap only reports the analytics
 * click.
 */
package com.ixdarix.knowchat.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 文字标签导航：选中的标题按 selectedScale 放大，其余按 normalScale；点击切换 ViewPager 页
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Package-private so TabTitleClickListener can read the pager; a null array means no tabs.
     */
    final String[] mTitles;
    final float mSelectedScale;
    final float mNormalScale;
    ViewPager mViewPager;

    public TabNavigatorAdapter(String[] titles, float selectedScale, float normalScale) {
        mTitles = titles;
        mSelectedScale = selectedScale;
        mNormalScale = normalScale;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null titles array yields zero tabs instead of throwing.
        return mTitles == null ? 0 : mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // E.g. selectedScale 1.2 and normalScale 1.0 draw the selected title 20% larger than the
        // rest.
        SimplePagerTitleView titleView = new ScaleTitleView(context, mSelectedScale, mNormalScale);
        titleView.setText(mTitles[index]);
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#22242A"));
        // Each listener reads the adapter's pager only when clicked, so setViewPager may be called
        // after the titles are built.
        titleView.setOnClickListener(new TabTitleClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null leaves the navigator with no indicator under the titles.
        return null;
    }
}
