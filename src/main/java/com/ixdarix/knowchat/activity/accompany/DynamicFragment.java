/*
 * Dynamics screen with a two-tab pager. DynamicPagerAdapter builds one DynamicListFragment per
 * browse type, and a MagicIndicator bound to the pager shows the titles. initData picks the
 * starting tab from the arguments and needs the vpNearby that initView created. initListener adds
 * a LocationPageListener to the pager.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.entity.DynamicBrowse;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 动态：顶部页签（最新、关注）切换动态列表
 */
public class DynamicFragment extends BasicFragment {

    /** 初始页签 */
    public static final String EXTRA_TYPE = "DynamicType";

    /**
     * Parallel to mBrowseTypes: index i gives both the title and the browse type of page i. Keep
     * both arrays the same length, since getCount uses only mTitles.
     */
    private final String[] mTitles = {"最新", "关注"};
    private final String[] mBrowseTypes = {DynamicBrowse.TYPE_NEW, DynamicBrowse.TYPE_ATTENTION};

    ViewPager vpNearby;
    DynamicPagerAdapter mAdapter;
    /** 当前页签标题，统计 ViewMomentsCards 的 Location_Moments */
    String locationMoments;
    /**
     * Index of the starting tab; 0 when the argument is missing, because Bundle.getInt defaults to
     * 0.
     */
    private int mType;

    public static DynamicFragment getInstance(int type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mType = bundle.getInt(EXTRA_TYPE);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        vpNearby = rootView.findViewById(R.id.vpNearby);
        // The child fragment manager makes the list pages belong to this fragment rather than to
        // the activity.
        mAdapter = new DynamicPagerAdapter(getChildFragmentManager());
        vpNearby.setAdapter(mAdapter);

        MagicIndicator indicator = rootView.findViewById(R.id.dynamicMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
        indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, vpNearby);
    }

    @Override
    protected void initData() {
        super.initData();
        // ViewPager clamps an index outside 0..1, so getCurrentItem, not mType, is safe to index
        // mTitles with.
        vpNearby.setCurrentItem(mType);
        locationMoments = mTitles[vpNearby.getCurrentItem()];
    }

    @Override
    protected void initListener() {
        super.initListener();
        vpNearby.addOnPageChangeListener(new LocationPageListener(this));
    }

    /**
     * FragmentStatePagerAdapter keeps only saved state for pages out of range, and builds them
     * again through getItem.
     */
    class DynamicPagerAdapter extends FragmentStatePagerAdapter {
        DynamicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public String getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new list fragment for its browse type; for example, position 1
            // gives TYPE_ATTENTION.
            return DynamicListFragment.getInstance(mBrowseTypes[position]);
        }
    }
}
