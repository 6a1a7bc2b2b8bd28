/*
 * Short-video home tab with two ViewPager pages, a recommended list and a list for one city,
 * switched by two title labels. onCreate takes the city from a saved preference when CityUtils can
 * name it, and keeps the default otherwise. onCreateView builds both SVideoListFragment pages and
 * selects the first title. Tapping the city title while its page is showing opens a province and
 * city picker, and doubleTabRefresh reloads whichever page is current.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListFragment;
import com.ixdarix.knowchat.adapter.BaseViewPagerAdapter;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频（首页模块）：推荐、地区两个列表；再次点地区标题选择城市；录制入口
 */
public class SVideoFragment extends Fragment implements View.OnClickListener {

    TextView tvSVideoRecommend;
    TextView tvSVideoCity;
    ViewPager vpSVideo;
    SVideoListFragment mRecommendFragment;
    SVideoListFragment mCityFragment;
    /**
     * Created the first time it is needed and reused for later picks.
     */
    private ProvinceCityDialog mProvinceCityDialog;

    /**
     * 默认地区，存有可识别的城市编码时用它
     */
    String mCityCode = "01011101";
    /**
     * Default name paired with the default code; onCreate replaces both together.
     */
    String mCityName = "北京";

    public static SVideoFragment getInstance() {
        return new SVideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = PreferenceStore.getString(PrefKeys.CITY_CODE);
        String name = CityUtils.getCityName(code);
        // Only a code that CityUtils can name replaces the defaults, keeping code and name in
        // step.
        if (StringUtils.isNotEmpty(name)) {
            mCityCode = code;
            mCityName = name;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_svideo, container, false);
        tvSVideoRecommend = (TextView) view.findViewById(R.id.tvSVideoRecommend);
        tvSVideoCity = (TextView) view.findViewById(R.id.tvSVideoCity);
        vpSVideo = (ViewPager) view.findViewById(R.id.vpSVideo);
        // Names longer than three characters are cut; for example, a five-character name shows its
        // first three characters followed by "...".
        tvSVideoCity.setText(mCityName.length() > 3 ? mCityName.substring(0, 3) + "..." : mCityName);
        tvSVideoRecommend.setOnClickListener(this);
        tvSVideoCity.setOnClickListener(this);
        view.findViewById(R.id.ivSVideoRecord).setOnClickListener(new RecordClickListener(this));

        // The recommend page gets no city arguments.
        mRecommendFragment = SVideoListFragment.getInstance(null, null);
        mCityFragment = SVideoListFragment.getInstance(CityUtils.getCityCode(mCityCode), mCityCode);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mRecommendFragment);
        fragments.add(mCityFragment);
        // Page 0 is the recommend list and page 1 the city list; onTabSelected, onClick and
        // doubleTabRefresh all rely on this order.
        vpSVideo.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), fragments));
        vpSVideo.addOnPageChangeListener(new SVideoTabPageListener(this));
        // The page listener fires only on changes, so the starting title state is set here by
        // hand.
        onTabSelected(0);
        return view;
    }

    /**
     * 标题选中状态
     */
    final void onTabSelected(int position) {
        // A position other than 0 or 1 leaves both titles unselected.
        tvSVideoRecommend.setSelected(position == 0);
        tvSVideoCity.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSVideoRecommend) {
            vpSVideo.setCurrentItem(0);
        } else if (v == tvSVideoCity) {
            // 已在地区列表时再点标题选择城市
            if (vpSVideo.getCurrentItem() == 1) {
                showCityDialog();
            } else {
                vpSVideo.setCurrentItem(1);
            }
        }
    }

    private void showCityDialog() {
        List<CityInfo> cityList = CityUtils.cityList;
        // With no loaded city list the picker does not open.
        if (cityList == null || cityList.size() == 0) return;
        if (mProvinceCityDialog == null) mProvinceCityDialog = new ProvinceCityDialog(getActivity());
        // The listener is set again on every open.
        mProvinceCityDialog.setListener(new CityPickListener(this));
        mProvinceCityDialog.setData(cityList, 0, 0).show();
    }

    /**
     * 双击首页标签：刷新当前列表
     */
    public void doubleTabRefresh() {
        // vpSVideo is null until onCreateView runs, so an early double tap does nothing.
        if (vpSVideo == null) return;
        if (vpSVideo.getCurrentItem() == 0) {
            mRecommendFragment.refresh();
        } else {
            mCityFragment.refresh();
        }
    }
}
