/*
 * Nearby-people list driven by location. initData starts a LocationHelper, and onLocationReceived
 * either shows a location-failure empty view or asks the presenter for members near the
 * coordinates. The presenter reports back through the contacts view callbacks: success fills the
 * adapter, and failure hides the loader and shows the empty view. Tapping a row opens that
 * member's home page, and onDestroy stops the location helper.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.group.notice.contact.ContactsContract;
import com.ixdarix.knowchat.group.notice.contact.ContactsPresenterImpl;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.location.LocationHelper;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

/**
 * 附近的人：定位后向服务端要离我最近的会员（MemberNearbyBrowse），最近的在前；点一行打开TA的主页（进入来源 6 “附近”）
 */
public class NearbyPeopleFragment extends KcBasicMvpFragment<ContactsContract.ContactsPresenter>
        implements ContactsContract.ContactsView, LocationHelper.LocationCallback {

    /** 个人主页的进入来源：附近 */
    private static final int ENTER_TYPE_NEARBY = 6;

    NearbyPeopleAdapter mAdapter;
    private TextView mTvEmptyView;
    private LoadingFishFrameLayout mLoadingView;
    private LocationHelper mLocationHelper;

    public static NearbyPeopleFragment getInstance() {
        return new NearbyPeopleFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_base_contacts;
    }

    @Override
    protected ContactsContract.ContactsPresenter setPresenter() {
        return new ContactsPresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RecyclerView rvNearby = view.findViewById(R.id.rv_base_contacts);
        rvNearby.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NearbyPeopleAdapter();
        rvNearby.setAdapter(mAdapter);
        mTvEmptyView = view.findViewById(R.id.tv_contacts_empty_view);
        ((ViewGroup) mTvEmptyView.getParent()).removeView(mTvEmptyView);
        mTvEmptyView.setText(R.string.home_notice_page_empty);
        mLoadingView = view.findViewById(R.id.view_loading_contacts);
        // position is the data index, used directly with getItem.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                PersonHomeActivity.start(getActivity(), mAdapter.getItem(position).memberId, ENTER_TYPE_NEARBY));
    }

    @Override
    protected void initData() {
        super.initData();
        mLocationHelper = new LocationHelper(getActivity(), this);
        mLocationHelper.start();
    }

    @Override
    public void onLocationReceived(BDLocation bdLocation) {
        if (bdLocation == null) {
            // Set the failure text before the shared failure path shows the empty view.
            mTvEmptyView.setText(R.string.kc_map_location_fail);
            onBlacklistBrowseFail();
            return;
        }
        mPresenter.browseNearby(bdLocation.getLatitude(), bdLocation.getLongitude());
    }

    @Override
    public void onBlacklistBrowseSuccess(MemberBlacklistBrowseToPack pack) {
        // The empty view is attached only once a result arrives, so the hint does not show while
        // loading.
        mAdapter.setEmptyView(mTvEmptyView);
        mAdapter.setNewData(pack.getPeoples());
    }

    @Override
    public void onBlacklistBrowseFail() {
        mLoadingView.setVisibility(View.GONE);
        mAdapter.setEmptyView(mTvEmptyView);
    }

    @Override
    public void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack) {
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mLocationHelper is null if initData never ran.
        if (mLocationHelper != null) {
            mLocationHelper.stop();
        }
    }
}
