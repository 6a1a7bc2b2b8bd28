/*
 * Supplies the provide fragment's second-level titles to a CommonNavigator, one title view per
 * entry of fragment.mTitles. Each view is styled and gets a ProvideTabClickListener that carries
 * its index. Each view is also stored in fragment.mTitleViews, so changeFragment can set the
 * selection on a title by index.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 聊场二级菜单（推荐、同城、活跃、新人）：没有 ViewPager，选中状态由 changeFragment 设置；
 * 标题视图按下标存入 mTitleViews，同城标题的 tag 为城市编码
 */
class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    final ProvideFragment fragment;

    TitleNavigatorAdapter(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.mTitles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The title view is an inner class of ProvideFragment, so it is created through the
        // fragment instance.
        ProvideFragment.SecondMenuPagerTitleView titleView = fragment.new SecondMenuPagerTitleView(context);
        titleView.setText(fragment.mTitles[index]);
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#999999"));
        titleView.setSelectedColor(Color.parseColor("#22242A"));
        if (index == 1) {
            // Only the city title at index 1 carries fragment.cityCode as tag; the same index is
            // the one ProvideTabClickListener treats as the city picker.
            titleView.setTag(fragment.cityCode);
        }
        // The listener keeps this adapter so it can reach the fragment, plus the index it was
        // built for.
        titleView.setOnClickListener(new ProvideTabClickListener(this, index));
        // When the slot already exists, it is replaced rather than appended, so a rebuild keeps
        // one view per index. For example, with 4 titles a second pass sets slots 0..3 instead of
        // growing the list to 8. This relies on titles being requested in index order, because add
        // appends at position size(), which equals index only then.
        if (fragment.mTitleViews.size() > index) {
            fragment.mTitleViews.set(index, titleView);
        } else {
            fragment.mTitleViews.add(titleView);
        }
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator is drawn under the titles, so selection shows only through the normal and
        // selected title colors.
        return null;
    }
}
