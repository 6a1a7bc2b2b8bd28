/*
 * Fragment that shows one paged list of people for a provide type, with an optional advertisement
 * banner as the list header. The type comes from the arguments bundle; loadDataTask builds a
 * ProvideQuery from the saved gender and region plus the filter map, and queryKnowchat posts it
 * tagged with this fragment. pageFlag, startIndex and dialerType carry paging state between calls,
 * and a reset to "initData" cancels tagged requests first. showAdvertisement attaches or drops the
 * banner, refills the adapter from albumList and arms load-more.
 */
package com.ixdarix.knowchat.activity.provide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.AdvertisementBrowse;
import com.ixdarix.knowchat.entity.AlbumItem;
import com.ixdarix.knowchat.entity.ProvideQuery;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.RetryConfig;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.adapter.animation.LoadAnimator;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvideBaseFragment extends BaseFragment{

    /**
     * Arguments key for the provide type, read back in onCreate.
     */
    public static final String PROVIDE_TYPE = "ProvideType";

    Context mContext;

    private FrameLayout flProvideBanner;
    private ConvenientBanner<Advertisement> vpProvideBanner;
    private Dialog provideAdDialog;

    /*推荐好友列表数据集合*/
    protected List<AlbumItem> albumList = new ArrayList<>();

    /**
     * Built over albumList; showAdvertisement pushes albumList into it again with setNewData.
     */
    protected ProvideListAdapter mAdapter;

    public int mProvideType;
    SwipeRefreshLayout srlProvide;
    public ImageView ivProvideToTop,ivProvideInviteReward;
    protected RecyclerView rvProvide;
    protected FrameLayout flProgressRing;
    private TextView tvEmptyView;

    /**
     * Paging mode for the next loadDataTask call: "initData" starts over from index 0, any other
     * value continues from startIndex.
     */
    public String pageFlag = "initData";
    /**
     * Filter values merged in by setParamsAndListener; the keys read are GENDER, CALLTYPE,
     * PRICE_RANGE and REGION_CODE, and a key once set stays until overwritten.
     */
    private Map<String, String> filterParamsMap = new HashMap<>();

    /**
     * Query for the current list request, rebuilt on each loadDataTask call and read by
     * queryKnowchat.
     */
    private ProvideQuery onPack = null;
    protected String memberID = "";

    /**
     * Handler bound to the looper of the thread that creates the fragment; used for the 100 ms
     * delayed posts after scrolling to the top.
     */
    private Handler mHandler = new Handler();
    /**
     * Paging state sent with each list query; startIndex and dialerType are cleared when pageFlag
     * is "initData".
     */
    String startIndex = "0", isListEnd = "No",dialerType = "";


    /**
     * Stores the type as an int argument, so it survives fragment re-creation and is read in
     * onCreate.
     */
    public static ProvideBaseFragment getInstance(int type) {
        ProvideBaseFragment fragment = new ProvideBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROVIDE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        memberID = UserManager.getMemberId();

        // Without arguments mProvideType stays 0, which matches no case in the query switches.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mProvideType = bundle.getInt(PROVIDE_TYPE);
        }
    }

    /**
     * May be called before the view exists, so it returns early; once it exists, the banner turns
     * every 4000 ms only while the page is visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            if (vpProvideBanner != null && !vpProvideBanner.isTurning()) {
                vpProvideBanner.startTurning(4000L);
            }
        } else {
            if (vpProvideBanner != null) {
                vpProvideBanner.stopTurning();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container turns the root's layout attributes into
        // layout params here.
        return inflater.inflate(R.layout.provide_base_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvEmptyView = findView(view, R.id.tvEmptyView);
        flProgressRing = findView(view, R.id.flProgressRing);
        ivProvideInviteReward = view.findViewById(R.id.ivProvideInviteReward);
        ivProvideToTop = view.findViewById(R.id.ivProvideToTop);

        srlProvide = findView(view, R.id.srlProvide);
        srlProvide.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));//设置进度条背景颜色
        srlProvide.setColorSchemeColors(Color.parseColor("#424242"));//设置颜色
        srlProvide.setDistanceToTriggerSync(400);//设置触发刷新的距离
        srlProvide.setOnRefreshListener(new PauseAnimatorEndListener(this));

        rvProvide = findView(view, R.id.rvProvide);
        mAdapter = new ProvideListAdapter(getContext(), mGlideManager, albumList);
        rvProvide.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Pauses image loading while the list moves and resumes it when scrolling stops.
        RecyclerView.OnScrollListener listener = new ScrollLoadListener();
        rvProvide.addOnScrollListener(listener);

        mAdapter.setOnItemClickListener(new VideoInfoErrorListener(this));

        mAdapter.isFirstOnly(false);
        mAdapter.openLoadAnimation(new LoadAnimator());

        // The empty view is taken out of its layout parent before the adapter gets it, since a
        // view can have only one parent; isUseEmpty(false) keeps it hidden for now. Any failure
        // here is only printed.
        try {
            ((ViewGroup) tvEmptyView.getParent()).removeView(tvEmptyView);
            mAdapter.setEmptyView(tvEmptyView);
            mAdapter.isUseEmpty(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        rvProvide.setAdapter(mAdapter);

        // The banner header is built now but added to the list only when showAdvertisement
        // receives ads.
        initAdvHeadView();

        // Shows the progress ring and forces a fresh first page before the first query.
        flProgressRing.setVisibility(View.VISIBLE);
        pageFlag = "initData";

        rvProvide.setOnTouchListener(new ProvideTouchListener(this));
        loadDataTask();
    }

    /**
     * 头部广告位布局
     */
    private void initAdvHeadView() {
        // The header is inflated without a parent; the banner frame gets full width and 88 dp
        // height as a RecyclerView item.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.provide_advertisement_layout, null, false);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mContext, 88F));
        flProvideBanner = headView.findViewById(R.id.flProvideBanner);
        vpProvideBanner = headView.findViewById(R.id.vpProvideBanner);
        flProvideBanner.setLayoutParams(lp);
    }

    /**
     * @param filterParamsMap 筛选的参数 Map
     */
    public void setParamsAndListener(Map<String, String> filterParamsMap) {
        // Merges rather than replaces: keys from earlier calls that are absent here keep their old
        // values.
        for (String key : filterParamsMap.keySet()) {
            this.filterParamsMap.put(key, filterParamsMap.get(key));
        }

        // Jumps to the top first, then posts a callback 100 ms later.
        rvProvide.scrollToPosition(0);
        mHandler.postDelayed(new CommentSuccessListener(this), 100);
    }

    public void setAutoRefresh() {
        // Does nothing until onViewCreated has set both views.
        if (null != rvProvide && null != srlProvide) {
            rvProvide.scrollToPosition(0);
            mHandler.postDelayed(new CommentErrorListener(this), 100);
        }
    }

    /**
     * 加载数据
     */
    final void loadDataTask() {
        // Each call starts a new ProvideQuery, so the one from an earlier page is dropped.
        onPack = new ProvideQuery(memberID);

        // Defaults: every gender, city and call type, and price range "0".
        String clientGender = "All", cityCode = "All", callType = "All", priceRange = "0";
        String getGender = PreferenceStore.getString(PrefKeys.USER_GENDER);
        // A saved gender of "Male" asks for "Female"; any other saved value, or none, keeps "All".
        if ("Male".equals(getGender)) {
            clientGender = "Female";
        }

        String location = "All";
        // The free list (type 2) filters by the user's saved region, or a fixed default code when
        // none is saved, and derives the city code from it.
        if (2 == mProvideType) {
            location = PreferenceStore.getString(PrefKeys.USER_REGION_CODE);
            location = StringUtils.isEmpty(location) ? "01011101" : location;
            cityCode = CityUtils.getCityCode(location);
        }

        // Non-empty filter values override the defaults above; for example a REGION_CODE filter
        // replaces the saved region and its city code, for any type.
        if (null != filterParamsMap && filterParamsMap.size() > 0) {
            if (StringUtils.isNotEmpty(filterParamsMap.get("GENDER"))) {
                clientGender = filterParamsMap.get("GENDER");
            }

            if (StringUtils.isNotEmpty(filterParamsMap.get("CALLTYPE"))) {
                callType = filterParamsMap.get("CALLTYPE");
            }

            if (StringUtils.isNotEmpty(filterParamsMap.get("PRICE_RANGE"))) {
                priceRange = filterParamsMap.get("PRICE_RANGE");
            }

            if (StringUtils.isNotEmpty(filterParamsMap.get("REGION_CODE"))) {
                location = filterParamsMap.get("REGION_CODE");
                cityCode = CityUtils.getCityCode(location);
            }
        }

        onPack.gender = clientGender;
        onPack.cityCode = cityCode;
        onPack.regionCode = location;
        onPack.callType = callType;
        onPack.priceRange = priceRange;

        // Only "initData" resets paging, and drops the replies still due for the list it replaces.
        // Any other flag reuses the startIndex and dialerType stored from earlier pages.
        if ("initData".equals(pageFlag)) {
            RequestManager.getInstance().cancelAll(this);
            startIndex = "0";
            dialerType = "";
        }
        onPack.startIndex = startIndex;
        onPack.dialerType = dialerType;

        // Types 1 and 2 use the same list endpoint and differ only in the fields set above; any
        // other type leaves the URL and body as ProvideQuery built them.
        switch (mProvideType) {
            case 1:
                onPack.requestUrl = onPack.getListUrl();
                onPack.requestBody = onPack.getListBody();
                break;
            case 2:
                onPack.requestUrl = onPack.getListUrl();
                onPack.requestBody = onPack.getListBody();
                break;
            case 3:
                onPack.requestUrl = onPack.getPopularUrl();
                onPack.requestBody = onPack.getPopularBody();
                break;
            case 4:
                onPack.requestUrl = onPack.getRookieUrl();
                onPack.requestBody = onPack.getRookieBody();
                break;
            default:
                break;
        }
        queryKnowchat();
    }


    /**
     * 知聊列表查询
     */
    private void queryKnowchat() {
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, onPack.requestUrl,
                new ShareCallback(this),
                new PassClickListener(this),
                new RetryConfig(10000, 1, 1.0F));
        request.setBody(onPack.requestBody);
        // Tagged with this fragment, which is what lets cancelAll(this) in loadDataTask drop a
        // reply for a list being replaced.
        RequestManager.getInstance().add(request, this);
    }


    /**
     * 查询广告
     */
    final void queryAdvertisement() {

        // Maps the provide type to the advertisement slot name; an unknown type sends an empty
        // name.
        String provideType = "";
        switch (mProvideType) {
            case 1:
                provideType = "RecommendAdvertise";
                break;
            case 2:
                provideType = "FreeAdvertise";
                break;
            case 3:
                provideType = "PopularAdvertise";
                break;
            case 4:
                provideType = "RookieAdvertise";
                break;
            default:
                provideType = "";
                break;
        }
        AdvertisementBrowse query = new AdvertisementBrowse(memberID, provideType);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, query.buildRequestUrl(),
                new AdvertisementBrowseListener(this),
                new CancelDeleteListener(this),
                null);
        request.setBody(query.buildRequestXml());
        // Added without the fragment tag, so a list reset does not cancel it.
        RequestManager.getInstance().add(request);
    }


    /**
     * With ads the banner becomes the list header; with none or null it is removed. Either way the
     * adapter is refilled from albumList, scrolled to the top and given its load-more listener.
     */
    final void showAdvertisement(List<Advertisement> ad) {
        if (null != ad && ad.size() > 0) {
            vpProvideBanner.stopTurning();
            vpProvideBanner.setPages(new VideoInfoSuccessListener(this), ad);
            // With two or more ads the banner shows page dots, loops and turns every 4000 ms; a
            // single ad stays still without dots.
            if (ad.size() > 1) {
                vpProvideBanner.setPageIndicator(new int[]{R.drawable.kc_vp_indicator, R.drawable.kc_vp_indicator_focused});
                vpProvideBanner.setPointViewVisible(true);
                vpProvideBanner.setCanLoop(true);
                vpProvideBanner.startTurning(4000L);
            } else {
                vpProvideBanner.setPointViewVisible(false);
                vpProvideBanner.setCanLoop(false);
                vpProvideBanner.stopTurning();
            }

            // The banner frame is detached from its current parent before addHeaderView, because a
            // view can have only one parent; removeAllViews empties that parent entirely, which
            // also covers a second call with ads.
            ViewGroup parent = (ViewGroup) flProvideBanner.getParent();
            if (null != parent) {
                parent.removeAllViews();
            }
            mAdapter.addHeaderView(flProvideBanner);
        } else {
            removeAdvertisement();
        }
        mAdapter.setNewData(albumList);
        rvProvide.scrollToPosition(0);

        mAdapter.setOnLoadMoreListener(new LoadMoreListener(this), rvProvide);
    }

    /**
     * Removes the header only when both the adapter and the banner frame exist, but always stops
     * the banner, which needs vpProvideBanner set by onViewCreated.
     */
    final void removeAdvertisement() {
        if (null != mAdapter && null != flProvideBanner) {
            mAdapter.removeHeaderView(flProvideBanner);
        }
        vpProvideBanner.stopTurning();
    }

    private class ScrollLoadListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Glide loads only while the list is idle, so no image work runs during drags and
            // flings.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mGlideManager.resumeRequests();
            } else {
                mGlideManager.pauseRequests();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != provideAdDialog) {
            provideAdDialog.dismiss();
            provideAdDialog = null;
        }
        super.onDestroy();
    }
}
