/*
 * Hosts the video screen: a horizontal pager holding two CommonVideoFragment feeds, recommend at
 * index 0 and region at index 1, under a MagicIndicator tab bar. The city starts from the stored
 * preference and changes through ProvinceCityDialog, whose CitySelectHandler updates mCityCode,
 * mCityName, the city tab and the region feed. VideoPageListener and onHiddenChanged pause the
 * video in the feed being left and resume the one being shown. Helper classes in this package read
 * and write the package-visible fields directly.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.adapter.BaseViewPagerAdapter;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.HorizontalViewPager;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 视频
 */
public class VideoFragment extends BasicFragment {

    /**
     * Kept so CitySelectHandler can reload the region feed after a new pick.
     */
    CommonVideoFragment mRegionFragment;
    private CommonVideoFragment mRecommendFragment;
    HorizontalViewPager mVpVideo;
    private MagicIndicator mIndicator;

    BaseViewPagerAdapter mVpVideoAdapter;

    private final int POSITION_RECOMMEND = 0;
    private final int POSITION_CITY = 1;

    /**
     * Both are updated by VideoPageListener; mCurPosition also tells CityTabClickListener whether
     * the city tab is showing.
     */
    int mPrePosition = 0;
    int mCurPosition = 0;

    /**
     * Order matches the pager positions; VideoPageListener and onHiddenChanged cast entries back
     * to CommonVideoFragment by index.
     */
    List<Fragment> mVideosFragments = new ArrayList<>();

    /**
     * Fallback city used when the stored code has no known name. Codes need at least six
     * characters, because the first six are sent as the province.
     */
    String mCityCode = "01011101";
    String mCityName = "北京";

    public static VideoFragment newInstance() {

        Bundle bundle = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        String mCode = PreferenceStore.getString(PrefKeys.CITY_CODE);
        String name = CityUtils.getCityName(mCode);

        // The stored code is taken only when CityUtils knows a name for it, so the code and the
        // name change together.
        if (StringUtils.isNotEmpty(name)) {
            mCityCode = mCode;
            mCityName = name;
        }
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mVpVideo = (HorizontalViewPager) parentView.findViewById(R.id.vp_video);
        mIndicator = (MagicIndicator) parentView.findViewById(R.id.video_magic_indicator);
    }

    @Override
    protected void initData() {
        super.initData();
        mRecommendFragment = CommonVideoFragment.newInstance(1);
        mVideosFragments.add(mRecommendFragment);
        // The region feed's province is the first six characters of the city code.
        mRegionFragment = CommonVideoFragment.newInstance(2, mCityCode.substring(0, 6),
                mCityCode);
        mVideosFragments.add(mRegionFragment);

        mVpVideoAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), mVideosFragments);
        mVpVideo.setAdapter(mVpVideoAdapter);

        initIndicator();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the feed at the current pager position is paused or resumed; the other feed is left
        // as it is.
        CommonVideoFragment fragment = (CommonVideoFragment) mVideosFragments.get(mCurPosition);
        if (hidden) {
            fragment.onVisibleVideoPause();
        } else {
            fragment.onVisibleVideoResume();
        }
    }

    /**
     * Filled by CityTabAdapter in tab order, so index 1 is the city title that CitySelectHandler
     * updates.
     */
    List<SimplePagerTitleView> mTitleViews = new ArrayList<>();

    class SecondMenuPagerTitleView extends SimplePagerTitleView {
        public SecondMenuPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setSelected(true);
            setTextColor(mSelectedColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The city tab shows a different icon when selected than when not, with a 4 dp gap;
            // the recommend tab has no icon in either state.
            if (index == POSITION_CITY) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable
                        .ic_home_card_location_more, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setSelected(false);
            setTextColor(mNormalColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (index == POSITION_CITY) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }
    }

    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setRightPadding(DensityUtils.dp2px(getActivity(), 12));

        commonNavigator.setAdapter(new CityTabAdapter(this));

        mIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab bar's scrolling and selection in step with the pager.
        ViewPagerHelper.bind(mIndicator, mVpVideo);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mVpVideo.addOnPageChangeListener(new VideoPageListener(this));
    }

    /**
     * 展示城市选择对话框
     */
    final void onShowCityDialog() {
        List<CityInfo> cityList = CityUtils.cityList;
        // Without a loaded city list, the picker is not shown at all.
        if (cityList == null || cityList.size() == 0) return;
        // The dialog is created once and reused; each opening sets a new CitySelectHandler and
        // resets the data with starting positions 0, 0.
        if (mProvinceCityDialog == null) mProvinceCityDialog = new ProvinceCityDialog(getActivity());
        mProvinceCityDialog.setListener(new CitySelectHandler(this));
        mProvinceCityDialog.setData(cityList, 0, 0).show();
    }

    private ProvinceCityDialog mProvinceCityDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video;
    }
}
