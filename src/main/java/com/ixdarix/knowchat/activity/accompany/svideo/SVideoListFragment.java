/*
 * Shows a two-column grid of short videos inside a swipe-to-refresh layout and pages through them
 * from the server. onCreateView wires the adapter, the empty-view text, the load-more listener and
 * the refresh listener, then calls refresh. refresh resets startIndex to 0 and calls loadVideos.
 * loadVideos picks the recommended or region endpoint from mProvince and posts a
 * SessionConfigRequest whose callbacks come back to this fragment. For region lists, loadVideos
 * also copies province and city into SVideoListManager's static fields. Every request is tagged
 * with the fragment so onDestroy can cancel them all at once.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.preference.PreferenceStore;
import com.ixdarix.knowchat.constant.PrefKeys;
import com.ixdarix.knowchat.entity.VideoListRequest;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 小视频列表（两列封面）：省编码为空时为推荐列表，否则为该地区的列表；下拉刷新，滑到底部加载更多
 */
public class SVideoListFragment extends Fragment {

    /**
     * Set in onAttach and used for the grid layout manager; it is null before the fragment is
     * attached.
     */
    Context mContext;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout srfSVideoList;
    SVideoListAdapter mAdapter;
    private TextView mTvEmpty;

    /**
     * 下一页起始位置
     */
    int startIndex;
    /**
     * Null or empty selects the recommended list; any other value selects the region list and is
     * sent with mCityCode.
     */
    String mProvince;
    String mCityCode;
    private String mMemberId;

    /**
     * The region goes into the argument bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads it back from there.
     */
    public static SVideoListFragment getInstance(String province, String cityCode) {
        SVideoListFragment fragment = new SVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("cityCode", cityCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the fragment loads the recommended list.
        if (getArguments() != null) {
            mProvince = getArguments().getString("province");
            mCityCode = getArguments().getString("cityCode");
        }
        // The member id is read once here and sent with every page request.
        mMemberId = PreferenceStore.getString(PrefKeys.MEMBER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_svideo_list, container, false);
        srfSVideoList = (SwipeRefreshLayout) view.findViewById(R.id.srfSVideoList);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rvSVideoList);
        // The span count of 2 gives the two cover columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new SVideoListAdapter();
        // The empty view is inflated with the RecyclerView as parent so it gets matching layout
        // params, but it is not attached here.
        mTvEmpty = (TextView) inflater.inflate(R.layout.svideo_list_empty, mRecyclerView, false);
        mAdapter.setEmptyView(mTvEmpty);
        // Keeps the empty text hidden while the first page is still loading; only onLoadError
        // switches it on.
        mAdapter.isUseEmpty(false);
        // Binding to the RecyclerView lets the adapter detect the bottom; the listener calls
        // loadVideos, which reuses the current startIndex.
        mAdapter.setOnLoadMoreListener(new SVideoLoadMoreListener(this), mRecyclerView);
        mAdapter.setOnItemClickListener(new VideoItemClickListener(this));
        mRecyclerView.setAdapter(mAdapter);
        srfSVideoList.setOnRefreshListener(new SVideoRefreshListener(this));
        // The first page is requested as soon as the views exist, so refresh can rely on
        // srfSVideoList and mRecyclerView being non-null.
        refresh();
        return view;
    }

    /**
     * 更换地区并从第一页加载
     */
    public void setParamsAndLoad(String province, String cityCode) {
        mProvince = province;
        mCityCode = cityCode;
        // Before onCreateView runs, mAdapter and the views are null and refresh would fail, so
        // only the fields change; the later onCreateView then loads with the new region.
        if (mAdapter != null) {
            refresh();
        }
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        // Resetting the index before the request makes loadVideos fetch the first page; scrolling
        // to the top and showing the spinner make the reload visible.
        startIndex = 0;
        mRecyclerView.scrollToPosition(0);
        srfSVideoList.setRefreshing(true);
        loadVideos();
    }

    /**
     * 从 startIndex 加载一页
     */
    final void loadVideos() {
        // The same key chooses both the URL and the parameter set, so the two cannot go out of
        // step.
        String which = StringUtils.isEmpty(mProvince) ? "Recommend" : "Region";
        if (StringUtils.isNotEmpty(mProvince)) {
            // 详情页翻页使用的地区
            SVideoListManager.province = mProvince;
            // The recommended list leaves these statics untouched, so they keep whatever region
            // was last loaded.
            SVideoListManager.cityCode = mCityCode;
        }
        VideoListRequest request = new VideoListRequest(mMemberId, startIndex, mProvince, mCityCode);
        SessionConfigRequest sessionConfigRequest = new SessionConfigRequest(Request.Method.POST, request.buildUrl(which),
                new SVideoListLoadListener(this), new SVideoListErrorListener(this), null);
        sessionConfigRequest.setBody(request.buildParams(which));
        // Tagging with the fragment lets onDestroy cancel requests that are still pending.
        RequestManager.getInstance().add(sessionConfigRequest, this);
    }

    /**
     * 加载失败：列表为空时显示提示
     */
    final void onLoadError() {
        mTvEmpty.setText(R.string.svideo_list_error);
        mAdapter.isUseEmpty(true);
        // The notify makes the adapter re-check whether to show the now-enabled empty view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending list requests so their listeners do not touch the fragment's views after
        // it is destroyed.
        RequestManager.getInstance().cancelAll(this);
    }
}
