/*
 * Hosts the home screen's four list tabs (recommend, city, active, rookie) and switches between
 * them, while also firing startup network checks and queuing popup dialogs. initData restores the
 * stored city into the second tab title, builds the tab indicator, shows the recommend tab, and
 * then initDialogManager starts the update check, popup checker, free-time check, ad queries and
 * optional subject browse. mCurPosition is the shared state that tab naming, filtering, refreshing
 * and ad selection all read. Ads saved through showPopupAdvertise and the dialogs are shown
 * through the single mMainDialogManager queue. EventBus is registered in onCreateStart and
 * unregistered in onDestroy, and every request is tagged with this fragment so onDestroy can
 * cancel it.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.FilterDialog;
import com.ixdarix.knowchat.activity.provide.ProvideActiveFragment;
import com.ixdarix.knowchat.activity.provide.ProvideCityFragment;
import com.ixdarix.knowchat.activity.provide.ProvideRecomendFragment;
import com.ixdarix.knowchat.activity.provide.ProvideRookieFragment;
import com.ixdarix.knowchat.activity.welcome.WelcomeConstants;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.common.dialog.DialogShowTask;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.common.request.UpdateVerifyRequestBuilder;
import com.ixdarix.knowchat.common.manager.MainDialogManager;
import com.ixdarix.knowchat.common.manager.PopupDialogChecker;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.dao.AdvertisementDao;
import com.ixdarix.knowchat.event.MainDialogRefreshEvent;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.FilterParams;
import com.ixdarix.knowchat.entity.FreeTimeRequest;
import com.ixdarix.knowchat.entity.SubjectBrowseRequest;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.recall.RecallUserRequest;
import com.ixdarix.knowchat.group.request.HallPopupRequestBuilder;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.homepage.HallPopupAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.network.topack.homepage.HallPopupAdvertiseQueryToPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ProvideAdDialog;
import com.ixdarix.knowchat.view.ProvinceCityDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BasicFragment {

    private MagicIndicator magicIndicator;

    /**
     * Tab indices. They must equal the index of each title in mTitles and in mTitleViews, because
     * changeFragment, filterConfirm and doubleTabRefresh compare mCurPosition against them.
     */
    private final int POSITION_RECOMMEND = 0;
    private final int POSITION_CITY = 1;
    private final int POSITION_ACTIVE = 2;
    private final int POSITION_ROOKIE = 3;

    private ProvideRecomendFragment mRecommendFragment;
    ProvideCityFragment mCityFragment;
    private ProvideActiveFragment mActiveFragment;
    private ProvideRookieFragment mRookieFragment;
    private FragmentManager mFragmentManager;

    /**
     * Index 1 is only a default; initData overwrites it with the stored city name, shortened when
     * needed.
     */
    String[] mTitles = new String[]{"推荐", "北京", "活跃", "新人"};
    /**
     * Stays -1 until the first changeFragment call; getTabName maps -1 to "推荐" because it falls
     * through to the default.
     */
    int mCurPosition = -1;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public String memberID = "";
    private Context mContext;
    private FilterDialog mFilterDialog = null;
    private ProvinceCityDialog mProvinceCityDialog = null;
    AdvertisementDao advDao;
    /**
     * Fallback city, kept whenever the stored code has no name in the parsed city list.
     */
    String cityCode = "01011101", cityName = "北京";
    /**
     * True only between onResume and onPause. setUserVisibleHint ignores hints outside that
     * window, so it records no tab statistics while the fragment is not resumed.
     */
    private boolean isResume = false;

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        mContext = this.getActivity();
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }

    @Override
    protected void initAction() {
        super.initAction();
        registerAction(BroadcastActions.ACTION_SHOW_DIALOG);
        registerAction(BroadcastActions.ACTION_NOTICE);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.mainframe_home_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        memberID = UserManager.getMemberId();
        String storedCityCode = PreferenceStore.getString(PrefKeys.CITY_CODE);
        advDao = AdvertisementDao.getInstance(mContext);
        // The stored city list is parsed before the name lookup below, and showCityDialog later
        // reads the same CityUtils.cityList.
        CityUtils.parseCityList(PreferenceStore.getString(PrefKeys.CITY_LIST));
        String storedCityName = CityUtils.getCityName(storedCityCode);
        if (StringUtils.isNotEmpty(storedCityName)) {
            cityCode = storedCityCode;
            // Names longer than three characters are cut for the tab title. A five-character name
            // becomes its first three characters plus "...", which gives six characters. cityCode
            // keeps the full stored code.
            cityName = storedCityName.length() > 3 ? storedCityName.substring(0, 3) + "..." : storedCityName;
            mTitles[1] = cityName;
        }
        // The child manager and the indicator must exist before changeFragment, which begins a
        // transaction on mFragmentManager and updates mTitleViews.
        mFragmentManager = getChildFragmentManager();
        initMagicIndicator();
        // initProvideTabAd has not run yet at this point, so this first call only enqueues an ad
        // dialog if recommendPopupAdv was already set.
        changeFragment(POSITION_RECOMMEND);
        initDialogManager();
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // initMagicIndicator dereferences this field, so initView must have run before initData.
        magicIndicator = (MagicIndicator) root.findViewById(R.id.provideMagicIndicator);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * 初始化弹框管理器
     */
    private void initDialogManager() {
        // Order of startup work: update check, popup checker, free-time or recall check, the four
        // ad queries, then subject browse if its stored state allows it.
        onCheckNonForce();
        PopupDialogChecker checker = new PopupDialogChecker(getActivity().getSupportFragmentManager());
        // The checker is queued only for a logged-in user and only when it is not already showing,
        // which keeps it from being queued twice.
        if (!checker.isShowing() && UserManager.isLoggedIn()) {
            mMainDialogManager.enqueue(new DialogShowTask(checker));
        }
        onCheckFreeTime();
        initProvideTabAd();
        String lastPush = PreferenceStore.getString(PrefKeys.SUBJECT_BROWSE_STATE);
        // The subject browse request runs only when the stored state is exactly "0"; a missing or
        // different value skips it.
        if ("0".equals(lastPush)) {
            onSubjectBrowse();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes count only while resumed. Becoming visible also lets the dialog queue
        // show its next dialog.
        if (isResume) {
            if (isVisibleToUser) {
                mMainDialogManager.showDialog();
                StatisticsManager.recordTabEnter(getTabName());
                StatisticsManager.flush();
            } else {
                StatisticsManager.recordTabExit(getTabName());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onHomeHiddenChanged(hidden);
    }

    /**
     * Public entry for hidden/shown changes. When shown, it re-runs the free-time check only if
     * nothing is stored under FREE_TIME_INFO yet.
     */
    public void onHomeHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            if (StringUtils.isEmpty(PreferenceStore.getString(PrefKeys.FREE_TIME_INFO))) {
                onCheckFreeTime();
            }
            StatisticsManager.recordTabEnter(getTabName());
            StatisticsManager.flush();
        } else {
            StatisticsManager.recordTabExit(getTabName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Set by onReceiverAction when a matching notice arrives while the fragment is not
        // resumed; onSubjectBrowse clears it again.
        if (isNeedResumeAnswer) { //收到通知时Fragment未显示,恢复后再请求
            onSubjectBrowse();
        }
        // Resuming while visible counts as entering the tab, which mirrors the exit recorded in
        // onPause.
        if (getUserVisibleHint()) {
            StatisticsManager.recordTabEnter(getTabName());
            StatisticsManager.flush();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (getUserVisibleHint()) {
            StatisticsManager.recordTabExit(getTabName());
        }
    }

    final String getTabName() {
        // The stats name follows mCurPosition, not mTitles. Index 1 always reports "同城" whatever
        // city is shown, and -1 or any unknown index reports "推荐".
        int index = mCurPosition;
        String name = "推荐";
        if (index == 1) {
            name = "同城";
        } else if (index == 2) {
            name = "活跃";
        } else if (index == 3) {
            name = "新人";
        }
        return name;
    }

    /**
     * 初始化二级导航条
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Tapping a tab does not trigger reselection on layout, and the navigator's 12dp right
        // padding uses the same dp2px conversion as the title views.
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setRightPadding(DensityUtils.dp2px(mContext, 12.0F));
        commonNavigator.setAdapter(new MagicIndicatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * changeFragment walks this list by index, so entry i must be the title view of tab i. While
     * the list is empty, that loop does nothing.
     */
    List<SecondMenuPagerTitleView> mTitleViews = new ArrayList<>();

    /**
     * 二级导航条标题
     */
    class SecondMenuPagerTitleView extends SimplePagerTitleView {

        public SecondMenuPagerTitleView(Context context) {
            super(context);
            // Gives each title 12dp of horizontal padding on both sides.
            setPadding(DensityUtils.dp2px(HomeFragment.this.mContext, 12.0F), 0, DensityUtils.dp2px(HomeFragment.this.mContext, 12.0F), 0);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Only the city tab (index 1) shows a right-hand drawable with 4dp padding. Other tabs
            // clear theirs, so a title never keeps the city icon after its state changes.
            setSelected(true);
            setTextColor(mSelectedColor);
            if (index == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_card_location_more, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4.0F));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            // A deselected city tab keeps a location icon (ic_common_location instead of the
            // selected tab's "more" icon), so it always signals that it opens a city choice.
            setSelected(false);
            setTextColor(mNormalColor);
            if (index == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4.0F));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }
    }

    /**
     * 根据 position 切换 fragment
     */
    final void changeFragment(int position) {
        // Each child fragment is created with getInstance(1..4) and added to fl_provide_container
        // on its first selection. After that it is only shown, and the other three existing
        // children are hidden, so list state survives tab switches. The ad flag passed on is
        // position + 1.
        mCurPosition = position;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        switch (position) {
            case POSITION_RECOMMEND:
                if (null == mRecommendFragment) {
                    mRecommendFragment = ProvideRecomendFragment.getInstance(1);
                    fragmentTransaction.add(R.id.fl_provide_container, mRecommendFragment);
                } else {
                    fragmentTransaction.show(mRecommendFragment);
                }
                hiddenFragment(fragmentTransaction, mCityFragment);
                hiddenFragment(fragmentTransaction, mActiveFragment);
                hiddenFragment(fragmentTransaction, mRookieFragment);
                showPopupAdvertiseDialog(1);
                break;
            case POSITION_CITY:
                if (null == mCityFragment) {
                    mCityFragment = ProvideCityFragment.getInstance(2);
                    fragmentTransaction.add(R.id.fl_provide_container, mCityFragment);
                } else {
                    fragmentTransaction.show(mCityFragment);
                }
                hiddenFragment(fragmentTransaction, mRecommendFragment);
                hiddenFragment(fragmentTransaction, mActiveFragment);
                hiddenFragment(fragmentTransaction, mRookieFragment);
                // Flag 2 selects freePopularAdv in showPopupAdvertiseDialog, so the city tab shows
                // the "FreePopupAdvertise" ad.
                showPopupAdvertiseDialog(2);
                break;
            case POSITION_ACTIVE:
                if (null == mActiveFragment) {
                    mActiveFragment = ProvideActiveFragment.getInstance(3);
                    fragmentTransaction.add(R.id.fl_provide_container, mActiveFragment);
                } else {
                    fragmentTransaction.show(mActiveFragment);
                }
                hiddenFragment(fragmentTransaction, mRecommendFragment);
                hiddenFragment(fragmentTransaction, mCityFragment);
                hiddenFragment(fragmentTransaction, mRookieFragment);
                showPopupAdvertiseDialog(3);
                break;
            case POSITION_ROOKIE:
                if (null == mRookieFragment) {
                    mRookieFragment = ProvideRookieFragment.getInstance(4);
                    fragmentTransaction.add(R.id.fl_provide_container, mRookieFragment);
                } else {
                    fragmentTransaction.show(mRookieFragment);
                }
                hiddenFragment(fragmentTransaction, mRecommendFragment);
                hiddenFragment(fragmentTransaction, mCityFragment);
                hiddenFragment(fragmentTransaction, mActiveFragment);
                showPopupAdvertiseDialog(4);
                break;
            // An unknown position still sets mCurPosition and deselects every title, but adds,
            // shows or hides no fragment.
            default:
                break;
        }
        for (int i = 0; i < mTitleViews.size(); i++) {
            if (mCurPosition == i) {
                mTitleViews.get(i).onSelected(i, mTitles.length);
            } else {
                mTitleViews.get(i).onDeselected(i, mTitles.length);
            }
        }
        // commitAllowingStateLoss lets a tab switch commit even after the host state has been
        // saved. Such a change can be lost if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏 Fragment
     */
    private void hiddenFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
        // A tab that was never opened has a null fragment and has nothing to hide.
        if (fragment != null) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * 弹出城市选择对话框
     */
    final void showCityDialog() {
        List<CityInfo> data = CityUtils.cityList;
        // With no parsed city list, the dialog is silently not shown.
        if (data == null || data.size() == 0) {
            return;
        }
        if (mProvinceCityDialog == null) {
            mProvinceCityDialog = new ProvinceCityDialog(mContext);
        }
        // The dialog is created once and reused, but it gets a fresh listener and its data reset
        // to index 0, 0 on every call.
        mProvinceCityDialog.setListener(new HomeCityPickListener(this));
        mProvinceCityDialog.setData(data, 0, 0).show();
    }

    /**
     * Each tab keeps its own filter map. putAll merges the new values in, so a key from an earlier
     * filter stays until a later filter overwrites it.
     */
    private Map<String, String> recommendMap = new HashMap<>();
    Map<String, String> cityMap = new HashMap<>();
    private Map<String, String> popularMap = new HashMap<>();
    private Map<String, String> rookieMap = new HashMap<>();

    /**
     * 过滤确认,刷新页面
     */
    private void filterConfirm(FilterParams filterParams) {
        // A null filter is ignored. Otherwise only the current tab's map is updated and passed to
        // that tab's fragment.
        if (filterParams == null) {
            return;
        }
        Map<String, String> params = filterParams.toMap();
        if (mCurPosition == POSITION_RECOMMEND) {
            recommendMap.putAll(params);
            mRecommendFragment.setParamsAndListener(recommendMap);
        } else if (mCurPosition == POSITION_CITY) {
            cityMap.putAll(params);
            mCityFragment.setParamsAndListener(cityMap);
        } else if (mCurPosition == POSITION_ACTIVE) {
            popularMap.putAll(params);
            mActiveFragment.setParamsAndListener(popularMap);
        } else if (mCurPosition == POSITION_ROOKIE) {
            rookieMap.putAll(params);
            mRookieFragment.setParamsAndListener(rookieMap);
        }
    }

    /**
     * 双击刷新
     */
    public synchronized void doubleTabRefresh() {
        // Refreshes only the visible tab's child fragment, chosen by mCurPosition; an unknown
        // position does nothing.
        if (mCurPosition == POSITION_RECOMMEND) {
            mRecommendFragment.setAutoRefresh();
        } else if (mCurPosition == POSITION_CITY) {
            mCityFragment.setAutoRefresh();
        } else if (mCurPosition == POSITION_ACTIVE) {
            mActiveFragment.setAutoRefresh();
        } else if (mCurPosition == POSITION_ROOKIE) {
            mRookieFragment.setAutoRefresh();
        }
    }

    /**
     * 各列表弹窗广告
     */
    public Advertisement recommendPopupAdv, popularPopupAdv, rookiePopularAdv, freePopularAdv;

    private void initProvideTabAd() {
        // One query per ad type. The four type strings must match those tested in
        // showPopupAdvertise.
        hallPopupAdvertiseQuery("RecommendPopupAdvertise");
        hallPopupAdvertiseQuery("PopularPopupAdvertise");
        hallPopupAdvertiseQuery("RookiePopupAdvertise");
        hallPopupAdvertiseQuery("FreePopupAdvertise");
    }

    private ProvideAdDialog mProvideAdDialog;

    /**
     * The mapping is 1 recommend, 2 free, 3 popular and 4 rookie; any other flag leaves mAdv null
     * and queues nothing.
     */
    public void showPopupAdvertiseDialog(int flag) {//1-推荐，2-同城，3-活跃，4-新人
        Advertisement mAdv = null;
        if (flag == 1) {
            mAdv = recommendPopupAdv;
        } else if (flag == 2) {
            mAdv = freePopularAdv;
        } else if (flag == 3) {
            mAdv = popularPopupAdv;
        } else if (flag == 4) {
            mAdv = rookiePopularAdv;
        }
        // A dialog is queued only when the ad exists and its popupState is "0". Each call builds a
        // new ProvideAdDialog, and mProvideAdDialog keeps only the latest one for destroyDialog.
        if (mAdv != null && "0".equals(mAdv.popupState)) {
            mProvideAdDialog = new ProvideAdDialog(mContext, mAdv);
            mMainDialogManager.enqueue(new PopupTask(this, mProvideAdDialog));
        }
    }

    /**
     * 广告查询请求
     */
    private void hallPopupAdvertiseQuery(String advertiseType) {
        HallPopupAdvertiseQueryOnPack onPack = new HallPopupAdvertiseQueryOnPack(advertiseType);
        // The callback is given the ad type so the result can be matched back to the right field
        // through showPopupAdvertise.
        PopupAdvertiseCallback callback = new PopupAdvertiseCallback(this, HallPopupAdvertiseQueryToPack.class, onPack.getRequestCode(), advertiseType);
        Request request = new HallPopupRequestBuilder().build(onPack, callback);
        // Registering the request with this fragment as tag lets onDestroy cancel it through
        // cancelRequests(this).
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 对应的弹窗广告
     */
    final void showPopupAdvertise(String advertiseType, Advertisement advertisement) {
        // Stores the ad for its type. An unknown type is ignored, and a null advertisement clears
        // that type's ad.
        if ("RecommendPopupAdvertise".equals(advertiseType)) {
            recommendPopupAdv = advertisement;
        } else if ("PopularPopupAdvertise".equals(advertiseType)) {
            popularPopupAdv = advertisement;
        } else if ("RookiePopupAdvertise".equals(advertiseType)) {
            rookiePopularAdv = advertisement;
        } else if ("FreePopupAdvertise".equals(advertiseType)) {
            freePopularAdv = advertisement;
        }
    }

    /**
     * Created in the field initializer, so the queue already exists when initData and
     * initDialogManager enqueue into it.
     */
    MainDialogManager mMainDialogManager = new MainDialogManager();

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        if (BroadcastActions.ACTION_NOTICE.equals(action)) {
            Notice notice = intent.getParcelableExtra("ExtraNotice");
            // Only notices whose picker equals the current member id are acted on.
            if (notice != null && notice.picker.equals(UserManager.getMemberId())) {
                // Nothing in this class sets the flag back to false, so only the first matching
                // notice for this fragment instance starts a subject browse, either now or on the
                // next onResume.
                if (!isReceiverAnswerNotice) { //避免多次接受多次触发
                    if (isResumed()) {
                        onSubjectBrowse();
                    } else {
                        isNeedResumeAnswer = true;
                    }
                    isReceiverAnswerNotice = true;
                }
            }
        }else if(BroadcastActions.ACTION_SHOW_DIALOG.equals(action)){
            // Dialogs are shown from a broadcast only while this tab is the visible one.
            if (getUserVisibleHint()){
                mMainDialogManager.showDialog();
            }
        }
    }

    /**
     * 收到通知,刷新对话框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MainDialogRefreshEvent event) {
        boolean showDialog = event.isAutoShowDialog();
        // The queue is always reset, and it is shown again only when the event asks for it.
        mMainDialogManager.reset();
        if (showDialog) {
            mMainDialogManager.showDialog();
        }
    }

    @Override
    public void onDestroy() {
        // EventBus and pending requests are released first so no callback reaches this fragment
        // after super.onDestroy. The remaining dialogs and the queue are then dismissed and
        // destroyed.
        EventBus.getDefault().unregister(this);
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
        destroyDialog();
        if (null != mMainDialogManager) mMainDialogManager.destroy();
    }

    private void destroyDialog() {
        // Each dialog is dismissed and its reference cleared, so a second call does nothing.
        if (null != mFilterDialog) {
            mFilterDialog.dismiss();
            mFilterDialog = null;
        }
        if (null != mProvinceCityDialog) {
            mProvinceCityDialog.dismiss();
            mProvinceCityDialog = null;
        }
        if (null != mProvideAdDialog) {
            mProvideAdDialog.dismiss();
            mProvideAdDialog = null;
        }
    }

    /**
     * 非强制更新检查
     */
    private void onCheckNonForce() {
        UpdateVerifyOnPack onPack = new UpdateVerifyOnPack();
        // Non-forced update check; HomeUpdateCallback is given the response class and this
        // request's code.
        HomeUpdateCallback callback = new HomeUpdateCallback(this, UpdateVerifyToPack.class, onPack.getRequestCode());
        Request request = new UpdateVerifyRequestBuilder().build(onPack, callback);
        RequestManager.getInstance().addRequest(request, this);
    }

    public void onSubjectBrowse() {
        // Clearing the flag first means onResume will not send the same request again.
        isNeedResumeAnswer = false;
        SubjectBrowseRequest subjectBrowseRequest = new SubjectBrowseRequest(UserManager.getMemberId());
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, subjectBrowseRequest.getUrl(), new HomeSubjectListListener(this), new HomeErrorListener(this), null);
        request.setBody(subjectBrowseRequest.getBody());
        RequestManager.getInstance().addRequest(request, this);
    }

    /**
     * 挽留回馈活动检测
     */
    final void onCheckRecallUser() {
        // Without a stored recall id there is nothing to report, so no request is sent.
        if (StringUtils.isEmpty(WelcomeConstants.recallId)) return;
        RecallUserRequest recallUserRequest = new RecallUserRequest(UserManager.getMemberId(), WelcomeConstants.recallId, WelcomeConstants.recallChannel);
        // The recall request has a success listener but no error listener.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, recallUserRequest.getUrl(), new FreeLeadListener(this), null, null);
        request.setBody(recallUserRequest.getBody());
        RequestManager.getInstance().addRequest(request, this);
    }

    private void onRequestFreeTime() {
        String memberID = UserManager.getMemberId();
        FreeTimeRequest request = new FreeTimeRequest(memberID);
        // The free-time request is handed a RecallCheckListener together with the member id it was
        // sent for.
        SessionConfigRequest requestValue = new SessionConfigRequest(Request.Method.POST, request.getUrl(), new RecallCheckListener(this, memberID), null, null);
        requestValue.setBody(request.getBody());
        RequestManager.getInstance().addRequest(requestValue, this);
    }

    /**
     * Set when a matching notice arrives while not resumed, and cleared by onSubjectBrowse.
     */
    private boolean isNeedResumeAnswer = false;
    /**
     * 收到应答通知
     */
    private boolean isReceiverAnswerNotice = false;

    private void onCheckFreeTime() {
        // The stored value is read as "memberId-time": items[0] is the member id and items[1] is
        // the time in milliseconds, parsed through NumberUtils.
        String localInfo = PreferenceStore.getString(PrefKeys.FREE_TIME_INFO);
        if (StringUtils.isNotEmpty(localInfo)) {
            String[] items = localInfo.split("-");
            String memberID = items[0];
            long time = NumberUtils.parseLong(items[1]);
            String localMemberID = UserManager.getMemberId();
            // A stored value for another member, or one with a time of zero or less, falls through
            // to a fresh free-time request, as does an empty value.
            if (memberID != null && memberID.equals(localMemberID)) {
                if (time > 0) {
                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTimeInMillis(time);
                    // Calendar is lenient by default, so adding one to the day rolls past the
                    // month end: the last day of a month becomes the first day of the next.
                    localCalendar.set(Calendar.DAY_OF_MONTH, localCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                    Calendar newCalendar = Calendar.getInstance();
                    newCalendar.setTimeInMillis(System.currentTimeMillis());
                    // The free-time request is sent again only when today is exactly one day after
                    // the stored time. For a time stored on day D, the request runs on day D+1,
                    // while days D and D+2 go to the recall check instead.
                    if (newCalendar.get(Calendar.YEAR) == localCalendar.get(Calendar.YEAR) &&
                            newCalendar.get(Calendar.MONTH) == localCalendar.get(Calendar.MONTH) &&
                            newCalendar.get(Calendar.DAY_OF_MONTH) == localCalendar.get(Calendar.DAY_OF_MONTH)) {
                        onRequestFreeTime();
                    } else {
                        onCheckRecallUser();
                    }
                } else {
                    onRequestFreeTime();
                }
            } else {
                onRequestFreeTime();
            }
        } else {
            onRequestFreeTime();
        }
    }
}
