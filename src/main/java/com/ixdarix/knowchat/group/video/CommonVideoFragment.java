/*
 * Shows one vertically paged feed of short videos, either recommended (type 1) or for a province
 * and city (type 2). initVideos resets the paging state and posts the first-page request.
 * VideoListResponseListener and VideoErrorListener then call onFirstLoadData, onLoadEmpty or
 * onLoadError, which choose between the pager, the empty view and the error view. Further pages
 * come through loadMoreVideo, started by CommonVideoPageListener near the end of the list, and
 * VideoLoadListener appends them to mMemberVideos. For the region feed, the province and city also
 * live in static fields of SVideoListManager, which loadMoreVideo reads.
 */
package com.ixdarix.knowchat.group.video;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoCommentView;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListManager;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoPlayFragment;
import com.ixdarix.knowchat.activity.accompany.svideo.VideoCommentDialogFragment;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频推荐、城市草料fragment
 *
 */
public class CommonVideoFragment extends BasicFragment implements SVideoCommentView.SVideoCallback {

    /**
     * 推荐视频接口
     */
    public static final String TYPE_RECOMMEND = "recommend";
    /**
     * 城市视频接口
     */
    public static final String TYPE_REGION = "region";
    /**
     * 视频类型
     * 1:推荐 2:城市
     */
    public static final String TYPE_VIDEO = "type_video";
    /**
     * 传入省编码
     */
    public static final String KEY_PROVINCE_NAME = "key_province_name";
    /**
     * 传入城市编码
     */
    public static final String KEY_CITY_CODE = "key_city_name";

    /**
     * Package-visible so VideoLoadListener can notify it; it is replaced on every first load, and
     * on error or empty only when one already exists.
     */
    VideoDetailAdapter mAdapter;
    private VerticalViewPager mVerticalViewPager;

    /**
     * viewpager加载更多列表位置
     * 当滑动的item等于视频总数-3时 加载更多
     */
    private final int loadMoreIndex = 3;

    private String mMemberId;
    /**
     * 1 for the recommend feed, 2 for the region feed; with any other value loadMoreVideo sends no
     * request.
     */
    private int mType = 1;
    /**
     * Only initVideos sets this, back to 0; it is the page selected after each first load and is
     * passed to every SVideoPlayFragment.
     */
    private int mCurPosition = 0;

    private View mViewEmptyLayout;
    private View mViewLoadingError;
    private View mTvTryAgainError;

    /**
     * 加载起始位置
     */
    int mStartIndex;
    /**
     * 当前所有视频数据
     */
    ArrayList<MemberVideo> mMemberVideos;

    private VideoCommentDialogFragment fragment;

    /**
     * Creates a feed without a province or city, as used for the recommend feed.
     */
    public static CommonVideoFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_VIDEO, type);
        CommonVideoFragment fragment = new CommonVideoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 创建城市草料
     */
    public static CommonVideoFragment newInstance(int type, String province, String cityCode) {

        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_VIDEO, type);
        bundle.putString(KEY_PROVINCE_NAME, province);
        bundle.putString(KEY_CITY_CODE, cityCode);
        CommonVideoFragment fragment = new CommonVideoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // The member id is read once here and sent with every list request this fragment makes.
        mMemberId = PreferenceStore.getString(PrefKeys.MEMBER_ID);
    }

    @Override
    protected void initBundle(Bundle argument) {
        super.initBundle(argument);
        mType = argument.getInt(TYPE_VIDEO);
        mProvince = argument.getString(KEY_PROVINCE_NAME);
        mCityCode = argument.getString(KEY_CITY_CODE);

        // Only the region feed writes the statics, because loadMoreVideo reads its paging region
        // from them rather than from this fragment's fields.
        if (mType == 2) {
            SVideoListManager.cityCode = mCityCode;
            SVideoListManager.province = mProvince;
        }
    }

    /**
     * Pauses every child SVideoPlayFragment, visible or not; instanceof is false for null entries,
     * so those are skipped.
     */
    public void onVisibleVideoPause() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SVideoPlayFragment) {
                ((SVideoPlayFragment) fragment).onVideoPause();
            }
        }
    }

    public void onVisibleVideoResume() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Only the page whose user-visible hint is set is resumed, so the neighbouring pages
            // kept alive by the offscreen limit are not resumed.
            if (fragment != null && fragment.getUserVisibleHint() && fragment instanceof SVideoPlayFragment) {
                ((SVideoPlayFragment) fragment).onVideoResume();
            }
        }
    }

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        mViewEmptyLayout = parentView.findViewById(R.id.layout_video_empty);
        mVerticalViewPager = (VerticalViewPager) parentView.findViewById(R.id.vpVideoDetail);
        mViewLoadingError = (View) parentView.findViewById(R.id.layout_video_loading_error);
        mTvTryAgainError = (View) parentView.findViewById(R.id.tvErrorTryAgain);
    }

    @Override
    protected void initData() {
        super.initData();

        mViewEmptyLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        mViewLoadingError.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Keeps two pages on each side of the current one alive.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new CommonVideoPageListener(this));
        initVideos();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewEmptyLayout.setOnClickListener(new EmptyRetryListener(this));
        mTvTryAgainError.setOnClickListener(new TryAgainListener(this));
    }

    /**
     * 更新城市信息
     *
     * @param province 省编码
     * @param cityCode 城市编码
     */
    public void onUpdateVideos(String province, String cityCode) {

        // Reloads from the first page for the new region; CitySelectHandler passes the first six
        // characters of the city code as the province.
        this.mProvince = province;
        this.mCityCode = cityCode;
        // loadMoreVideo pages the region from these statics.
        SVideoListManager.province = province;
        SVideoListManager.cityCode = cityCode;
        initVideos();
    }

    /**
     * 初始化数据
     */
    final void initVideos() {
        // A fresh load restarts paging at index 0 and clears notifyPosition, so the load-more
        // trigger can fire again at a position it used before.
        mStartIndex = 0;
        mCurPosition = 0;
        notifyPosition = -1;
        VideoListRequest request = null;
        String whichRegion = "";

        // A non-empty province selects the "Region" endpoint name for both the URL and the
        // parameters; without one, the empty name is used.
        if (StringUtils.isEmpty(mProvince)) {
            whichRegion = "";
        } else {
            whichRegion = "Region";
        }
        // Type 2 adds the province and city to the request; other types send only the member id
        // and the start index.
        if (mType == 2) {
            request = new VideoListRequest(mMemberId, mStartIndex, mProvince, mCityCode);
        } else {
            request = new VideoListRequest(mMemberId, mStartIndex);
        }

        // Parsed responses go to VideoListResponseListener and network failures go to
        // VideoErrorListener; the request is queued with this fragment passed alongside it.
        SessionConfigRequest volleyStrReq = new SessionConfigRequest(Request.Method.POST, request.buildUrl(whichRegion),
                new VideoListResponseListener(this), new VideoErrorListener(this), null);
        volleyStrReq.setBody(request.buildParams(whichRegion));
        RequestManager.getInstance().add(volleyStrReq, this);
    }

    /**
     * Position that started the last load-more, or -1. CommonVideoPageListener checks it so one
     * position asks only once, and VideoLoadListener sends it with the refresh event.
     */
    int notifyPosition = -1;

    /**
     * 获取视频成功 更新视频数据
     *
     * @param memberVideos 加载视频列表
     */
    final void onFirstLoadData(ArrayList<MemberVideo> memberVideos) {

        mViewEmptyLayout.setVisibility(View.GONE);
        mViewLoadingError.setVisibility(View.GONE);
        mVerticalViewPager.setVisibility(View.VISIBLE);
        // The list is kept by reference, and later pages are appended to this same list.
        mMemberVideos = memberVideos;
        mAdapter = new VideoDetailAdapter(getChildFragmentManager());
        mVerticalViewPager.setAdapter(mAdapter);
        mVerticalViewPager.setCurrentItem(mCurPosition);
        // mCurPosition is 0 after initVideos, so this fires only when the first page holds exactly
        // three videos (3 - 3 = 0). notifyPosition is set so the page listener does not ask again
        // for position 0.
        if (mCurPosition == mMemberVideos.size() - loadMoreIndex) {
            /**
             * 记录通知位置
             */
            notifyPosition = mCurPosition;
            loadMoreVideo();
        }
    }

    final void onLoadError() {
        // A new adapter is attached only if videos were shown before, so the pager drops its old
        // pages before it is hidden.
        if (mAdapter != null) {
            mAdapter = new VideoDetailAdapter(getChildFragmentManager());
            mVerticalViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        mViewEmptyLayout.setVisibility(View.GONE);
        mViewLoadingError.setVisibility(View.VISIBLE);
        mVerticalViewPager.setVisibility(View.GONE);
    }

    final void onLoadEmpty() {
        if (mAdapter != null) {
            mAdapter = new VideoDetailAdapter(getChildFragmentManager());
            mVerticalViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        mViewEmptyLayout.setVisibility(View.VISIBLE);
        mViewLoadingError.setVisibility(View.GONE);
        mVerticalViewPager.setVisibility(View.GONE);
    }

    /**
     * 加载更多
     */
    final void loadMoreVideo() {

        SessionConfigRequest request;
        // Recommend pages use the "Recommend" endpoint name, while a first load without a province
        // uses the empty name.
        if (mType == 1) {
            VideoListRequest requests = new VideoListRequest(mMemberId, mStartIndex);
            // SVideoListManager builds the request and hands the result to listener, which is a
            // VideoLoadListener.
            request = SVideoListManager.getInstance().request(mType, requests.buildUrl("Recommend"),
                    requests.buildParams("Recommend"), listener);
        } else if (mType == 2) {
            // The region comes from the SVideoListManager statics, which initBundle and
            // onUpdateVideos keep in step with this fragment.
            VideoListRequest requests = new VideoListRequest(mMemberId, mStartIndex, SVideoListManager.province,
                    SVideoListManager.cityCode);
            request = SVideoListManager.getInstance().request(mType, requests.buildUrl("Region"),
                    requests.buildParams("Region"), listener);
        } else {
            request = null;
        }

        if (request != null) {
            RequestManager.getInstance().add(request, this);
        }

    }

    /**
     * Created once per fragment, so every load-more result goes to the same VideoLoadListener.
     */
    private SVideoListManager.VideoListListener listener = new VideoLoadListener(this);
    private String mProvince;
    private String mCityCode;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_common_video;
    }


    class VideoDetailAdapter extends FragmentStatePagerAdapter {
        public VideoDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page belongs to a fragment when the page is that fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new SVideoPlayFragment with the feed's type name (or null for an
            // unknown type), the page position and the video at that index.
            return SVideoPlayFragment.getInstance(mType == 1 ? TYPE_RECOMMEND : (mType == 2 ? TYPE_REGION :
                    null), mCurPosition, position, mMemberVideos.get(position), false);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Reads mMemberVideos directly, so the list must be set before the adapter is
            // attached, as onFirstLoadData does.
            return mMemberVideos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages from the current
            // list, so appended videos show up.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDelete(MemberVideo video) {

    }


    @Override
    public void showCommentDialog(String videoId, String receiverId, long commentNum, SVideoCommentView
            .CommentNumChangeListener commentNumChangeListener) {

        fragment = VideoCommentDialogFragment.getInstance(videoId, receiverId, commentNum);
        fragment.setOnCommentNumChangeListener(commentNumChangeListener);

        // The comment dialog is added into the activity's flCommentContainer, not into this
        // fragment; commitAllowingStateLoss lets the commit go through even after the activity's
        // state has been saved.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.flCommentContainer,
                fragment).commitAllowingStateLoss();
    }


    @Override
    public void onFinish() {

    }
}
