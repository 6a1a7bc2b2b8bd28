/*
 * Hosts four list tabs (recommend, city, active, rookie) as child fragments that are created
 * lazily, then shown and hidden inside one container as the second-level indicator switches tabs.
 * Setup fills in the city tab's title from the stored city code and starts several server calls
 * that share this fragment as their request tag: an update check, a free-time or recall check, a
 * subject list, and four per-tab popup advertisements. Callbacks store fetched ads, and switching
 * to a tab turns its ad into a queued dialog. Queued dialogs are released by visibility changes,
 * broadcasts and an EventBus event, and page start and end statistics follow resume, pause and
 * hidden state.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.FilterDialog;
import com.ixdarix.knowchat.activity.provide.ProvideActiveFragment;
import com.ixdarix.knowchat.activity.provide.ProvideCityFragment;
import com.ixdarix.knowchat.activity.provide.ProvideRecomendFragment;
import com.ixdarix.knowchat.activity.provide.ProvideRookieFragment;
import com.ixdarix.knowchat.activity.welcome.WelcomeConstants;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.dialog.DialogShowTask;
import com.ixdarix.knowchat.common.manager.StatisticsManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.request.UpdateVerifyRequestBuilder;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.FreeTimeRequest;
import com.ixdarix.knowchat.entity.CityInfo;
import com.ixdarix.knowchat.entity.FilterParams;
import com.ixdarix.knowchat.entity.SubjectBrowseRequest;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.recall.RecallUserRequest;
import com.ixdarix.knowchat.event.MainDialogRefreshEvent;
import com.ixdarix.knowchat.group.request.HallPopupRequestBuilder;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.homepage.HallPopupAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.network.topack.homepage.HallPopupAdvertiseQueryToPack;
import com.ixdarix.knowchat.request.RequestManager;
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

public class ProvideFragment extends BasicFragment {
    private Context mContext;

    /**
     * These are final with constant initializers, so they are compile-time constants and can serve
     * as the case labels in changeFragment; the chain gives 0, 1, 2, 3, matching the mTitles
     * order.
     */
    private final int POSITION_RECOMMEND = 0;
    private final int POSITION_CITY = POSITION_RECOMMEND + 1;
    private final int POSITION_ACTIVE = POSITION_CITY + 1;
    private final int POSITION_ROOKIE = POSITION_ACTIVE + 1;

    ImageView ivProvideHonor;
    private ImageView ivProvideFilter;
    private MagicIndicator magicIndicator;

    /**
     * Index 1 is the city tab; initData replaces it with the stored city's name, shortened if
     * needed.
     */
    String[] mTitles = {"推荐", "北京", "活跃", "新人"};

    /**
     * Stays -1 until the first changeFragment call; getTabName maps -1 to the same name as the
     * recommend tab.
     */
    int mCurPosition = -1;

    private FragmentManager mFragmentManager;

    private ProvideRecomendFragment mRecommendFragment;
    ProvideCityFragment mCityFragment;
    private ProvideActiveFragment mActiveFragment;
    private ProvideRookieFragment mRookieFragment;

    public String memberID = "";

    FilterDialog mFilterDialog = null;
    private ProvinceCityDialog mProvinceCityDialog = null;
    private ProvideAdDialog mProvideAdDialog;

    /**
     * Defaults kept when the stored city code has no name in the parsed city list.
     */
    String cityCode = "01011101";
    String cityName = "北京";
    private boolean isResume = false;
    /**
     * Set when an answer notice arrives while the fragment is not resumed; onResume then runs
     * onSubjectBrowse, which clears it.
     */
    private boolean isNeedResumeAnswer = false;
    /**
     * Once true, later answer notices are ignored for the rest of this fragment instance's life.
     */
    private boolean isReceiverAnswerNotice = false;

    /**
     * Queue of pending dialogs; tasks are enqueued during setup and on tab switches, and shown
     * only when showDialog is called.
     */
    com.ixdarix.knowchat.common.manager.MainDialogManager mMainDialogManager = new com.ixdarix.knowchat.common.manager.MainDialogManager();
    com.ixdarix.knowchat.db.dao.AdvertisementDao advDao;
    List<SecondMenuPagerTitleView> mTitleViews = new ArrayList<>();
    /**
     * One filter map per tab; filterConfirm merges into them with putAll, so keys from earlier
     * filters stay unless a later filter sets them again.
     */
    Map<String, String> recommendMap = new HashMap<>();
    Map<String, String> cityMap = new HashMap<>();
    Map<String, String> popularMap = new HashMap<>();
    Map<String, String> rookieMap = new HashMap<>();

    /**
     * Filled by showPopupAdvertise and read by showPopupAdvertiseDialog; freePopularAdv belongs to
     * the city tab at position 1.
     */
    public Advertisement recommendPopupAdv = null;
    public Advertisement popularPopupAdv = null;
    public Advertisement rookiePopularAdv = null;
    public Advertisement freePopularAdv = null;

    public ProvideFragment() {
        // Required empty public constructor
    }

    public static ProvideFragment newInstance() {
        Bundle args = new Bundle();
        ProvideFragment fragment = new ProvideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }

    @Override
    protected void onCreateStart() {
        super.onCreateStart();
        mContext = getActivity();
        // Registration is paired with the unregister in onDestroy; onEventBus is only delivered
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.mainframe_provide_fragment;
    }

    @Override
    protected void initAction() {
        super.initAction();
        // These are the two actions that onReceiverAction handles.
        registerAction(com.ixdarix.knowchat.constant.BroadcastActions.ACTION_SHOW_MAIN_DIALOG);
        registerAction(com.ixdarix.knowchat.constant.BroadcastActions.ACTION_ANSWER_NOTICE);
    }

    @Override
    protected void initData() {
        super.initData();
        this.memberID = UserManager.getMemberID();
        String currentGender = PreferenceStore.getString(PrefKeys.GENDER);
        advDao = com.ixdarix.knowchat.db.dao.AdvertisementDao.getInstance(mContext);
        // Fills CityUtils.cityList, which getCityName below and showCityDialog both rely on.
        CityUtils.parseCityList(PreferenceStore.getString(PrefKeys.CITY_LIST));

        String tempCityCode = PreferenceStore.getString(PrefKeys.CITY_CODE);
        String tempCityName = CityUtils.getCityName(tempCityCode);
        // An unknown or empty code gives no name, so the default city code and name are kept.
        if(StringUtils.isNotEmpty(tempCityName)){
            cityCode = tempCityCode;
            // Names longer than 3 characters are cut to 3 plus "...": a 5-character name becomes 6
            // characters, while a 3-character name stays as it is.
            cityName = tempCityName.length() > 3 ? tempCityName.substring(0, 3) + "..." : tempCityName;
            mTitles[1] = cityName;
        }

        if("Female".equals(currentGender)){
            // Dereferences ivProvideHonor, which initView assigns, so initView must have run
            // before initData.
            ivProvideHonor.setVisibility(View.VISIBLE);
            ivProvideHonor.setImageResource(R.drawable.provide_honor_ms_selector);
        }
        mFragmentManager = getChildFragmentManager();
        // Child fragments restored by the FragmentManager are picked up again by tag.
        mRecommendFragment = (ProvideRecomendFragment) mFragmentManager.findFragmentByTag("ProvideRecommendTab");
        mCityFragment = (ProvideCityFragment) mFragmentManager.findFragmentByTag("ProvideCityTab");
        mActiveFragment = (ProvideActiveFragment) mFragmentManager.findFragmentByTag("ProvideActiveTab");
        mRookieFragment = (ProvideRookieFragment) mFragmentManager.findFragmentByTag("ProvideRookieTab");
        initMagicIndicator();
        // Runs before initDialogManager starts the ad queries, so on this first call
        // recommendPopupAdv is still null and no recommend popup is queued.
        changeFragment(POSITION_RECOMMEND);
        initDialogManager();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivProvideFilter = view.findViewById(R.id.ivProvideFilter);
        ivProvideHonor = view.findViewById(R.id.ivProvideHonor);
        magicIndicator = view.findViewById(R.id.provideMagicIndicator);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivProvideHonor.setOnClickListener(new HonorClickListener(this));
        ivProvideFilter.setOnClickListener(new FilterClickListener(this));
    }

    private void initDialogManager() {
        // Order of the checks: update check, popup-dialog task, free-time check, tab ads, then
        // subject browse; every one except the popup task sends an asynchronous request tagged
        // with this fragment.
        onCheckNonForce();
        com.ixdarix.knowchat.common.manager.PopupDialogChecker popupDialogChecker = new com.ixdarix.knowchat.common.manager.PopupDialogChecker(getActivity().getSupportFragmentManager());
        // A DialogShowTask is queued only when the checker reports no popup showing and a user is
        // logged in.
        if(!popupDialogChecker.isShowing()) {
            if(UserManager.isLoggedIn()) {
                mMainDialogManager.enqueue(new DialogShowTask(popupDialogChecker));
            }
        }
        onCheckFreeTime();
        //首页tab广告弹窗设置
        initProvideTabAd();

        String subjectNum = PreferenceStore.getString(PrefKeys.SUBJECT_NUM);
        // The subject list is fetched here only when the stored SUBJECT_NUM is exactly "0".
        if("0".equals(subjectNum)){
            onSubjectBrowse();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first onResume, or while paused, a visibility change neither shows dialogs
        // nor records page statistics.
        if (isResume) {
            if (isVisibleToUser) {
                mMainDialogManager.showDialog();
                StatisticsManager.onPageStart(getTabName());
                StatisticsManager.flush();
            } else {
                StatisticsManager.onPageEnd(getTabName());
            }
        }
    }

    public void onHomeHiddenChanged(boolean isHidden) {
        if (!isHidden) {
            // When the home page becomes visible again with no stored free-time record, the
            // free-time check runs again.
            String freePopularAdvert = PreferenceStore.getString(PrefKeys.FREE_TIME_RECORD);
            if(StringUtils.isEmpty(freePopularAdvert)){
                onCheckFreeTime();
            }
            StatisticsManager.onPageStart(getTabName());
            StatisticsManager.flush();
        } else {
            StatisticsManager.onPageEnd(getTabName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Sends the subject request that was put off because an answer notice arrived while the
        // fragment was not resumed.
        if(isNeedResumeAnswer){
            onSubjectBrowse();
        }
        // Page statistics count only while the parent fragment is shown and this fragment is the
        // visible page; onPause uses the same test so start and end calls pair up.
        if (!getParentFragment().isHidden() && getUserVisibleHint()) {
            StatisticsManager.onPageStart(getTabName());
            StatisticsManager.flush();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        if (!getParentFragment().isHidden() && getUserVisibleHint()) {
            StatisticsManager.onPageEnd(getTabName());
        }
    }

    final String getTabName() {
        return mCurPosition == POSITION_CITY ? "同城" : mCurPosition == POSITION_ACTIVE ? "活跃" : mCurPosition == POSITION_ROOKIE ? "新人" : "推荐";
    }

    //初始化二级菜单导航,二级菜单导航滑动器
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The right padding is 12dp converted to pixels; titles come from TitleNavigatorAdapter,
        // which receives this fragment.
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setRightPadding(DensityUtils.dp2px(mContext, 12.0F));
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
    }

    //切换fragment
    final void changeFragment(int position) {
        // Set first so getTabName and filterConfirm see the new tab; positions outside 0..3 match
        // no case and only change the title states.
        mCurPosition = position;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        switch (position) {
            case POSITION_RECOMMEND:
                if (mRecommendFragment == null) {
                    // Child fragments receive the 1-based tab number (position + 1), the same
                    // numbering showPopupAdvertiseDialog uses.
                    mRecommendFragment = ProvideRecomendFragment.getInstance(POSITION_RECOMMEND + 1);
                    ft.add(R.id.fl_provide_container, mRecommendFragment, "ProvideRecommendTab");
                } else {
                    ft.show(mRecommendFragment);
                }

                hiddenFragment(ft, mCityFragment);
                hiddenFragment(ft, mActiveFragment);
                hiddenFragment(ft, mRookieFragment);
                showPopupAdvertiseDialog(POSITION_RECOMMEND + 1);
                break;
            case POSITION_CITY:
                if (mCityFragment == null) {
                    mCityFragment = ProvideCityFragment.getInstance(POSITION_CITY + 1);
                    ft.add(R.id.fl_provide_container, mCityFragment, "ProvideCityTab");
                } else {
                    ft.show(mCityFragment);
                }

                hiddenFragment(ft, mRecommendFragment);
                hiddenFragment(ft, mActiveFragment);
                hiddenFragment(ft, mRookieFragment);
                showPopupAdvertiseDialog(POSITION_CITY + 1);
                break;
            case POSITION_ACTIVE:
                if (mActiveFragment == null) {
                    mActiveFragment = ProvideActiveFragment.getInstance(POSITION_ACTIVE + 1);
                    ft.add(R.id.fl_provide_container, mActiveFragment, "ProvideActiveTab");
                } else {
                    ft.show(mActiveFragment);
                }

                hiddenFragment(ft, mRecommendFragment);
                hiddenFragment(ft, mCityFragment);
                hiddenFragment(ft, mRookieFragment);
                showPopupAdvertiseDialog(POSITION_ACTIVE + 1);
                break;
            case POSITION_ROOKIE:
                if (mRookieFragment == null) {
                    mRookieFragment = ProvideRookieFragment.getInstance(POSITION_ROOKIE + 1);
                    ft.add(R.id.fl_provide_container, mRookieFragment, "ProvideRookieTab");
                } else {
                    ft.show(mRookieFragment);
                }

                hiddenFragment(ft, mRecommendFragment);
                hiddenFragment(ft, mCityFragment);
                hiddenFragment(ft, mActiveFragment);
                showPopupAdvertiseDialog(POSITION_ROOKIE + 1);
                break;
        }
        // Only title views already in mTitleViews are updated; the one whose index equals the
        // position is selected and the rest are deselected.
        for(int i = 0, length = mTitleViews.size(); i < length; i++){
            if(position == i){
                mTitleViews.get(i).onSelected(i, mTitles.length);
            }else{
                mTitleViews.get(i).onDeselected(i, mTitles.length);
            }
        }
        // commitAllowingStateLoss does not throw after the host state is saved, but such a
        // transaction can be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    private void hiddenFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment != null) {
            ft.hide(fragment);
        }
    }

    //显示城市选择框
    final void showCityDialog() {
        List<CityInfo> normalList = CityUtils.cityList;
        // With no parsed cities the dialog is never opened.
        if (normalList == null || normalList.size() == 0) return;
        if (mProvinceCityDialog == null) {
            mProvinceCityDialog = new ProvinceCityDialog(mContext);
        }
        // The listener is set on every call, so a reused dialog always reports to this fragment.
        mProvinceCityDialog.setListener(new CityPickListener(this));
        mProvinceCityDialog.setData(normalList, 0, 0).show();
    }

    //筛选确认事件处理
    final void filterConfirm(FilterParams mFilterParams) {
        if (mFilterParams == null) return;
        Map<String, String> params = mFilterParams.toMap();
        // Compares mCurPosition with 0 to 3, the same values as the POSITION constants; the new
        // params are merged into that tab's map and the whole map is passed to that tab's
        // fragment.
        if (mCurPosition == 0) {
            recommendMap.putAll(params);
            mRecommendFragment.setParamsAndListener(recommendMap);
        } else if (mCurPosition == 1) {
            cityMap.putAll(params);
            mCityFragment.setParamsAndListener(cityMap);
        } else if (mCurPosition == 2) {
            popularMap.putAll(params);
            mActiveFragment.setParamsAndListener(popularMap);
        } else if (mCurPosition == 3) {
            rookieMap.putAll(params);
            mRookieFragment.setParamsAndListener(rookieMap);
        }
    }

    /**首页tab广告弹窗访问服务*/
    private void initProvideTabAd() {
        //首页推荐tab广告弹窗
        hallPopupAdvertiseQuery("RecommendPopupAdvertise");
        //首页活跃tab广告弹窗
        hallPopupAdvertiseQuery("PopularPopupAdvertise");
        //首页新人tab广告弹窗
        hallPopupAdvertiseQuery("RookiePopupAdvertise");
        //首页同城tab广告弹窗
        hallPopupAdvertiseQuery("FreePopupAdvertise");
    }

    /**
     * 展示首页tab广告弹窗
     * @param position
     */
    public void showPopupAdvertiseDialog(int position){
        Advertisement advertisement = null;
        // Uses 1-based positions: 1 recommend, 2 city (freePopularAdv), 3 active
        // (popularPopupAdv), 4 rookie (rookiePopularAdv); any other value leaves advertisement
        // null.
        switch (position){
            case 1://首页推荐页面
                advertisement = recommendPopupAdv;
                break;
            case 2://同城页面弹窗
                advertisement = freePopularAdv;
                break;
            case 3://活跃页面弹窗
                advertisement = popularPopupAdv;
                break;
            case 4://新人页面弹窗
                advertisement = rookiePopularAdv;
                break;
        }
        // The ad is queued only when it exists and its popupState is exactly "0"; each queued ad
        // gets a new dialog, and mProvideAdDialog keeps only the latest one for destroyDialog.
        if(advertisement != null && "0".equals(advertisement.popupState)){
            mProvideAdDialog = new ProvideAdDialog(mContext, advertisement);
            mMainDialogManager.enqueue(new AdDialogCallback(this, mProvideAdDialog));
        }
    }

    //首页四个标签页，双击刷新
    public synchronized void doubleTabRefresh() {
        // Refreshes only the fragment of the current tab; synchronized keeps two callers from
        // overlapping in it.
        if (mCurPosition == 0) {
            mRecommendFragment.setAutoRefresh();
        } else if (mCurPosition == 1) {
            mCityFragment.setAutoRefresh();
        } else if (mCurPosition == 2) {
            mActiveFragment.setAutoRefresh();
        } else if (mCurPosition == 3) {
            mRookieFragment.setAutoRefresh();
        }
    }

    //首页弹窗请求
    private void hallPopupAdvertiseQuery(String keyid) {
        HallPopupAdvertiseQueryOnPack mPack = new HallPopupAdvertiseQueryOnPack(keyid);
        // keyid goes into both the request pack and HallPopupCallback; showPopupAdvertise files
        // results under the same four type strings that initProvideTabAd sends.
        Request mRequest = new HallPopupRequestBuilder().build(mPack, new HallPopupCallback(this,
                HallPopupAdvertiseQueryToPack.class, mPack.getRequestCode(), keyid));
        com.ixdarix.knowchat.request.RequestManager.getInstance().add(mRequest, this);
    }

    //保存首页tab广告弹窗数据
    final void showPopupAdvertise(String adType, Advertisement advertisement){
        // A type matching none of the four strings is ignored, and a null advertisement clears
        // that tab's slot.
        if("RecommendPopupAdvertise".equals(adType)){
            recommendPopupAdv = advertisement;
        }else if("PopularPopupAdvertise".equals(adType)){
            popularPopupAdv = advertisement;
        }else if("RookiePopupAdvertise".equals(adType)){
            rookiePopularAdv = advertisement;
        }else if("FreePopupAdvertise".equals(adType)){
            freePopularAdv = advertisement;
        }
    }

    //销毁弹窗
    private void destroyDialog() {
        // Each dialog is dismissed and its field cleared, so a second call does nothing.
        if (mFilterDialog != null) {
            mFilterDialog.dismiss();
            mFilterDialog = null;
        }

        if (mProvinceCityDialog != null) {
            mProvinceCityDialog.dismiss();
            mProvinceCityDialog = null;
        }

        if(mProvideAdDialog != null){
            mProvideAdDialog.dismiss();
            mProvideAdDialog = null;
        }
    }

    //非强制更新检查
    private void onCheckNonForce() {
        UpdateVerifyOnPack mPack = new UpdateVerifyOnPack();
        // Tagged with this fragment like every other request, so onDestroy's cancelAll also
        // cancels it.
        Request mRequest = new UpdateVerifyRequestBuilder().build(mPack,new ProvideUpdateCallback(this, UpdateVerifyToPack.class, mPack.getRequestCode()));
        com.ixdarix.knowchat.request.RequestManager.getInstance().add(mRequest, this);
    }

    public void onSubjectBrowse() {
        // Cleared before sending, so a deferred request is sent only once, whether it runs from
        // onResume or from a broadcast.
        isNeedResumeAnswer = false;
        SubjectBrowseRequest mRequest = new SubjectBrowseRequest(UserManager.getMemberID());
        com.ixdarix.knowchat.request.SessionConfigRequest mSubjectSessionRequest = new com.ixdarix.knowchat.request.SessionConfigRequest(1, mRequest.getUrl(), new SubjectListListener(this),
                new NoOpErrorListener(this), null);
        mSubjectSessionRequest.setBody(mRequest.getBody());
        com.ixdarix.knowchat.request.RequestManager.getInstance().add(mSubjectSessionRequest, this);
    }

    //用户唤醒回流
    final void onCheckRecallUser() {
        // Runs only when WelcomeConstants.recallId is set; recallId and recallChannel are sent
        // with the current member ID.
        if(StringUtils.isEmpty(WelcomeConstants.recallId)) return;
        RecallUserRequest recallUserRequest = new RecallUserRequest(UserManager.getMemberID(), WelcomeConstants.recallId, WelcomeConstants.recallChannel);
        com.ixdarix.knowchat.request.SessionConfigRequest mRecallRequest = new com.ixdarix.knowchat.request.SessionConfigRequest(1, recallUserRequest.getUrl(), new RecallUserCallback(this),
                null, null);
        mRecallRequest.setBody(recallUserRequest.getBody());
        com.ixdarix.knowchat.request.RequestManager.getInstance().add(mRecallRequest, this);
    }

    //请求免费时长
    private void onRequestFreeTime(){
        String currentMemberID = UserManager.getMemberID();
        FreeTimeRequest mFreeTimeRequest = new FreeTimeRequest(currentMemberID);
        // The member ID read here is passed to FreeTimeCallback too, so the response is paired
        // with the user the request was sent for.
        com.ixdarix.knowchat.request.SessionConfigRequest mRequest = new com.ixdarix.knowchat.request.SessionConfigRequest(1, mFreeTimeRequest.getUrl(),
                new FreeTimeCallback(this, currentMemberID), null, null);
        mRequest.setBody(mFreeTimeRequest.getBody());
        com.ixdarix.knowchat.request.RequestManager.getInstance().add(mRequest, this);
    }

    //记录格式为 会员ID-时间戳
    private void onCheckFreeTime(){
        String spValue = PreferenceStore.getString(PrefKeys.FREE_TIME_RECORD);
        if(StringUtils.isNotEmpty(spValue)){
            // The record holds memberID-timestamp, split on "-": part 0 is the member ID and part
            // 1 the time in milliseconds.
            String memId = spValue.split("-")[0];
            long showTime = NumberUtils.parseLong(spValue.split("-")[1]);
            String userId = UserManager.getMemberID();
            // A record saved for another member does not count, so free time is requested for the
            // current user.
            if(memId != null && memId.equals(userId)){
                if(showTime > 0){
                    Calendar showCalendar = Calendar.getInstance();
                    showCalendar.setTimeInMillis(showTime);
                    // Moves the stored time forward one calendar day; Calendar rolls the month or
                    // year over at month end.
                    showCalendar.set(Calendar.DAY_OF_MONTH, showCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    // Free time is requested again only when today is the day after the stored
                    // time; for a record made on day D, day D+1 requests free time, while day D or
                    // day D+2 runs the recall check.
                    if(calendar.get(Calendar.YEAR) == showCalendar.get(Calendar.YEAR)
                            && calendar.get(Calendar.MONTH) == showCalendar.get(Calendar.MONTH)
                            && calendar.get(Calendar.DAY_OF_MONTH) == showCalendar.get(Calendar.DAY_OF_MONTH)){
                        onRequestFreeTime();
                    }else{
                        onCheckRecallUser();
                    }
                }else{
                    // A stored time of zero or less is treated like no record.
                    onRequestFreeTime();
                }
            }else{
                onRequestFreeTime();
            }
        }else{
            onRequestFreeTime();
        }
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        if (com.ixdarix.knowchat.constant.BroadcastActions.ACTION_ANSWER_NOTICE.equals(action)) {//接收到应答系统公告
            Notice mNotice = intent.getParcelableExtra("ExtraNotice");
            // Acts only on a notice addressed to the current member, and only on the first one
            // this instance receives.
            if(mNotice != null && mNotice.picker.equals(UserManager.getMemberID()) && !isReceiverAnswerNotice){
                // Sends the subject request now if resumed; otherwise onResume sends it.
                if (isResumed()) {
                    onSubjectBrowse();
                } else {
                    isNeedResumeAnswer = true;
                }
                isReceiverAnswerNotice = true;
            }
        } else if (com.ixdarix.knowchat.constant.BroadcastActions.ACTION_SHOW_MAIN_DIALOG.equals(action)) {
            // Queued dialogs are released only while this fragment is the visible page.
            if (getUserVisibleHint()) {
                mMainDialogManager.showDialog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MainDialogRefreshEvent message) {
        boolean isAutoShowDialog = message.isAutoShowDialog();
        // The queue is reset first; dialogs are shown right away only when the event asks for it.
        mMainDialogManager.reset();
        if (isAutoShowDialog) {
            mMainDialogManager.showDialog();
        }
    }

    @Override
    public void onDestroy() {
        //解注册EventBus
        EventBus.getDefault().unregister(this);
        // Cancels requests added with this fragment as tag before teardown, so their callbacks are
        // not delivered to a destroyed fragment.
        RequestManager.getInstance().cancelAll(this);
        super.onDestroy();
        // Dialogs are dismissed after super.onDestroy, then the dialog queue is destroyed.
        destroyDialog();
        if(mMainDialogManager != null) {
            mMainDialogManager.destroy();
        }
    }

    class SecondMenuPagerTitleView extends SimplePagerTitleView{

        public SecondMenuPagerTitleView(Context context) {
            super(context);
            // Adds 12dp of horizontal padding on both sides, converted with the fragment's
            // mContext.
            setPadding(DensityUtils.dp2px(mContext, 12.0F), 0, DensityUtils.dp2px(mContext, 12.0F), 0);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            setSelected(true);
            setTextColor(mSelectedColor);
            // Only index 1, the city tab, shows a trailing icon with 4dp spacing: one icon when
            // selected and another when not; all other titles have their drawables and spacing
            // cleared.
            if(index == 1){
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_card_location_more, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4.0F));
            }else{
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setSelected(false);
            setTextColor(mNormalColor);
            if(index == 1){
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
                setCompoundDrawablePadding(DensityUtils.dp2px(getActivity(), 4.0F));
            }else{
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }
    }
}
