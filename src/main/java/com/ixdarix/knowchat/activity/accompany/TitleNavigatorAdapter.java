/*
 * Builds the tab strip for the location pager. The tab count and each label come from the
 * fragment's page adapter, and tapping a label switches the pager to that page. Labels move
 * between a grey normal color and a dark selected color, and a rounded line in the same dark color
 * marks the current tab.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 分类标题
 */

class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    final DynamicFragment fragment;

    TitleNavigatorAdapter(DynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reports zero tabs until the fragment's page adapter exists, so getTitleView is not asked
        // for labels before then.
        return fragment.mAdapter == null ? 0 : fragment.mAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(fragment.mAdapter.getPageTitle(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#22242A"));
        // Each label view gets its own listener holding its index, so a tap selects the matching
        // pager page.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are given in dp and converted to pixels for the screen's density.
        indicator.setLineHeight(UIUtil.dip2px(context, 4d));
        indicator.setLineWidth(UIUtil.dip2px(context, 14d));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2d));
        indicator.setColors(Color.parseColor("#22242A"));
        return indicator;
    }
}
