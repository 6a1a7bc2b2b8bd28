/*
 * Hosts the home page's swipeable tabs: initData builds mTabList from the viewer's gender and the
 * module-visibility map, then hands it both to MyAdapter for the ViewPager and to a MagicIndicator
 * navigator for the titles. mTabList is the shared source of truth. Once a tab is removed, a
 * page's index in it no longer equals its key, so every lookup goes through
 * mTabList.get(index).getKey(). The adapter keeps the page fragments it creates in fields, so the
 * host activity's double-tap and hide/show calls can be forwarded to them. initView must run
 * before initData and initListener, because they use the views it finds.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.SVideoFragment;
import com.ixdarix.knowchat.activity.acquire.AcquireFragment;
import com.ixdarix.knowchat.activity.acquire.ConsumeFragment;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.bean.HomeTabBean;
import com.ixdarix.knowchat.bean.ModuleShowBean;
import com.ixdarix.knowchat.common.adapter.TabNavigatorAdapter;
import com.ixdarix.knowchat.common.manager.AttentionRelationManager;
import com.ixdarix.knowchat.common.manager.PauseChoiceListener;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.event.HomeHiddenEvent;
import com.ixdarix.knowchat.group.sound.SoundFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页内容
 */

public class  HomePageFragment extends BasicFragment {

    /**
     * Tab keys stored in each HomeTabBean; they equal ViewPager positions only while no tab is
     * hidden.
     */
    private static final int POSITION_PROVIDE = 0;  // 聊场
    private static final int POSITION_CA = 1;  // 抢聊/求聊
    private static final int POSITION_SOUND = 2; //音遇
    private static final int POSITION_SVIDEO = 3; //小视频

    private View mViewHomeHolder;
    private MagicIndicator mMagicIndicatorHomepage;
    private ViewPager mVpHomepage;
    private ImageView mIvRecord;

    private MyAdapter mAdapter;
    private ProvideFragment mProvideFragment;
    SoundFragment mSoundFragment;
    private SVideoFragment mSVideoFragment;
    /**
     * Gender string read once in initData. The acquire-dialog check, getTabName and the adapter
     * compare it with the literal "Female".
     */
    private String mGender;
    RxPermissions mRxPermissions;

    /**
     * Read by getTabName to choose the title reported to statistics; as an int field it starts at
     * 0, the POSITION_PROVIDE key.
     */
    int mCurKey; //当前选中的tab
    /**
     * The tabs actually shown, in order. It is filled once before the adapter is set, and the
     * adapter, the indicator and every key lookup read it. Neither the adapter nor the indicator
     * is notified of later changes, so editing it afterwards would leave them out of step.
     */
    List<HomeTabBean> mTabList = new ArrayList<>();


    public static HomePageFragment newInstance() {
        HomePageFragment tabFragment = new HomePageFragment();
        return tabFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main_homepage;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mRxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initView(View formatter) {
        super.initView(formatter);
        mViewHomeHolder = formatter.findViewById(R.id.view_home_bar_holder);
        mMagicIndicatorHomepage = (MagicIndicator) formatter.findViewById(R.id.magic_indicator_homepage);
        mVpHomepage = (ViewPager) formatter.findViewById(R.id.vp_homepage);
        mIvRecord = (ImageView) formatter.findViewById(R.id.iv_record_icon);

        // With at most four tabs, a limit of 4 keeps every created page alive, so switching tabs
        // does not rebuild page fragments and the fragment fields stay current.
        mVpHomepage.setOffscreenPageLimit(4);        // 设置需要缓存的view数量
    }

    @Override
    protected void initListener() {
        super.initListener();
        mVpHomepage.addOnPageChangeListener(new HomeTabPageListener(this));
        mIvRecord.setOnClickListener(new SoundButtonClickListener(this));
    }

    /**
     * A positive translationX means the icon was pushed right by its width; the 400 ms animation
     * returns it to 0. At 0 nothing happens, so repeated calls are harmless.
     */
    final void onShowSoundButton() {
        if (mIvRecord.getTranslationX() > 0) {
            ValueAnimator animation = ObjectAnimator.ofFloat(mIvRecord, View.TRANSLATION_X, mIvRecord.getWidth(), 0);
            animation.setDuration(400);
            animation.start();
        }
    }

    /**
     * Runs only from the fully shown position. With a 180 px wide icon it ends at translationX
     * 180, which onShowSoundButton then treats as hidden.
     */
    final void onHideSoundButton() {
        if (mIvRecord.getTranslationX() == 0) {
            ValueAnimator animation = ObjectAnimator.ofFloat(mIvRecord, View.TRANSLATION_X, 0, mIvRecord.getWidth());
            animation.setDuration(300);
            animation.start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        PauseChoiceListener.adjustHolder(mViewHomeHolder);
        mGender = PreferenceStore.getString(PrefKeys.GENDER);
        //设置TabList
        onHandlerTabList();

        //设置fragment
        mAdapter = new MyAdapter(getChildFragmentManager());
        // The tab list has to exist before the adapter is attached, because the pager calls
        // getCount and getItem on it right away.
        mVpHomepage.setAdapter(mAdapter);

        //设置indicator
        initMagicIndicator();
    }

    /**
     * Starts from all four tabs in key order, with the second tab's title chosen by
     * UserManager.isFemale. It then drops tabs whose module entry is marked hidden. List.remove
     * matches by equals, so each removal depends on HomeTabBean equality matching the entry added
     * above.
     */
    private void onHandlerTabList() {
        // 默认显示
        mTabList.add(new HomeTabBean("\u804a\u573a", POSITION_PROVIDE));
        if (UserManager.isFemale()) {
            mTabList.add(new HomeTabBean("\u62a2\u804a", POSITION_CA));
        } else {
            mTabList.add(new HomeTabBean("\u6c42\u804a", POSITION_CA));
        }
        mTabList.add(new HomeTabBean("\u97f3\u9047", POSITION_SOUND));
        mTabList.add(new HomeTabBean("\u5c0f\u89c6\u9891", POSITION_SVIDEO));

        // 根据模块配置隐藏
        HashMap<String, ModuleShowBean> map = UserManager.getModuleShowMap();
        ModuleShowBean providetab = map.get("1004");
        // A missing map entry counts as shown, so an absent module leaves its tab in place.
        boolean isHideProvide = providetab == null ? false : providetab.isHide();
        if (isHideProvide) {
            mTabList.remove(new HomeTabBean("\u804a\u573a", POSITION_PROVIDE));
        }

        ModuleShowBean acquireBean = map.get("1006");
        boolean isHideAcquire = acquireBean == null ? false : acquireBean.isHide();
        // The same isFemale check picks which title to remove, so it matches the title that was
        // added.
        if (isHideAcquire && UserManager.isFemale()) {
            mTabList.remove(new HomeTabBean("\u62a2\u804a", POSITION_CA));
        } else if (isHideAcquire) {
            mTabList.remove(new HomeTabBean("\u6c42\u804a", POSITION_CA));
        }
    }

    /** 女性会员，且首页不在抢聊页（首页不是当前底部页时不看首页的页） */
    public boolean showGlobalAcquireDialog() {
        // Example: tabs keyed [0,1,2,3], page 1 current and the fragment visible gives key
        // POSITION_CA, so the result is false. If key 0 had been removed, page 1 would hold key 2
        // and the result would be true.
        return "Female".equals(mGender) && (isHidden() || mTabList.get(mVpHomepage.getCurrentItem()).getKey() != POSITION_CA);
    }

    /**
     * Only the provide and short-video pages take a refresh. Other tabs, or a page whose fragment
     * field is still null, are ignored.
     */
    public void doubleTabRefresh() {
        int curIndex = mVpHomepage.getCurrentItem();
        int curKey = mTabList.get(curIndex).getKey();
        if (curKey == POSITION_PROVIDE && mProvideFragment != null) {
            mProvideFragment.doubleTabRefresh();
        } else if (curKey == POSITION_SVIDEO && mSVideoFragment != null) {
            mSVideoFragment.doubleTabRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        int curIndex = mVpHomepage.getCurrentItem();
        int curKey = mTabList.get(curIndex).getKey();
        // The event is posted on every hide or show, whatever tab is current; only the provide
        // page is also told directly.
        EventBus.getDefault().post(new HomeHiddenEvent(hidden));

        if (curKey == POSITION_PROVIDE && mProvideFragment != null) {
            mProvideFragment.onHomeHiddenChanged(hidden);
        }

        // 统计显示与隐藏
        if (!hidden) {
            // Showing opens a statistics page under the current tab title and flushes it; hiding
            // closes it, so each start gets a matching end.
            StatisticsManager.onPageStart(getTabName());
            StatisticsManager.flush();
        } else {
            StatisticsManager.onPageEnd(getTabName());
        }
        AttentionRelationManager.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, onHiddenChanged owns the page start and end. Resume and pause therefore
        // report only when visible, so nothing is counted twice.
        if (!isHidden()) {
            // 统计显示与隐藏
            StatisticsManager.onPageStart(getTabName());
            StatisticsManager.flush();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            StatisticsManager.onPageEnd(getTabName());
        }
    }

    final String getTabName() {
        String tabName;
        if (mCurKey == POSITION_PROVIDE) {
            tabName = "\u804a\u573a";
        } else if (mCurKey == POSITION_CA) {
            tabName = "Female".equals(mGender) ? "\u62a2\u804a" : "\u6c42\u804a";
        } else if (mCurKey == POSITION_SOUND) {
            tabName = "\u97f3\u9047";
        } else if (mCurKey == POSITION_SVIDEO) {
            tabName = "\u5c0f\u89c6\u9891";
        } else {
            tabName = "\u804a\u573a";
        }
        return tabName;
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(false);
        // Titles are copied in list order, so indicator item i and pager page i name the same tab.
        String[] names = new String[mTabList.size()];
        for (int i = 0; i < mTabList.size(); ++i) {
            names[i] = mTabList.get(i).getTitle();
        }
        TabNavigatorAdapter adapter = new TabNavigatorAdapter(names, 1.8f, 1f);
        adapter.setViewPager(mVpHomepage);
        commonNavigator.setAdapter(adapter);

        mMagicIndicatorHomepage.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // SHOW_DIVIDER_MIDDLE draws this drawable only between titles, never before the first or
        // after the last.
        titleContainer.setDividerDrawable(new TabIconDrawable(this));

        // Pager scrolls and selections are forwarded to the indicator, so its highlight follows
        // swipes.
        ViewPagerHelper.bind(mMagicIndicatorHomepage, mVpHomepage);
    }

    /**
     * Maps a position to its key through mTabList. FragmentStatePagerAdapter calls getItem only
     * when it must create a page, so each field holds the latest instance made for its key.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTabList.size();
        }

        @Override
        public Fragment getItem(int position) {
            int key = mTabList.get(position).getKey();
            if (key == POSITION_PROVIDE) {
                mProvideFragment = ProvideFragment.newInstance();
                return mProvideFragment;
            } else if (key == POSITION_CA) {
                // Chooses the page by the gender string: AcquireFragment for "Female",
                // ConsumeFragment for anything else, including null.
                return "Female".equals(mGender) ? AcquireFragment.getInstance() : ConsumeFragment.getInstance();
            } else if (key == POSITION_SVIDEO) {
                mSVideoFragment = SVideoFragment.getInstance();
                return mSVideoFragment;
            } else if (key == POSITION_SOUND) {
                mSoundFragment = SoundFragment.newInstance();
                return mSoundFragment;
            }
            // Cannot be reached with the keys onHandlerTabList adds; any other key would give the
            // pager a null page.
            return null;
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            return mTabList.get(position).getTitle();
        }
    }

}
