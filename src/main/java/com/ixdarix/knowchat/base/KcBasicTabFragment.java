/*
 * Tab page base: initView builds a TabPagerAdapter from titles() and elements() on the child
 * fragment manager and binds the TabLayout to the pager, so each tab shows its page's title.
 */
package com.ixdarix.knowchat.base;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdarix.knowchat.R;

import java.util.List;

/**
 * 标签页 Fragment：titles 为标签文字，elements 为对应的子 Fragment（顺序一致）。
 */
public abstract class KcBasicTabFragment extends BasicFragment {

    protected TabLayout mTabLayout;
    protected ViewPager mTabViewPager;

    @Override
    protected int setLayoutId() {
        return R.layout.kc_basic_tab_fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tl_basic_tab);
        mTabViewPager = (ViewPager) rootView.findViewById(R.id.vp_basic_tab);
        // Runs on every view creation and calls titles() and elements() again; the child manager
        // keeps the pages nested inside this fragment.
        mTabViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), titles(), elements()));
        mTabLayout.setupWithViewPager(mTabViewPager);
    }

    protected abstract List<String> titles();

    protected abstract List<Fragment> elements();
}
