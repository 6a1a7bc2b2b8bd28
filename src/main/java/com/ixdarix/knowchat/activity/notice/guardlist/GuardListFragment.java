/*
 * Lists the members who guard the current user. initData queries the user's own home info, and
 * GuardListCallback hands the guarders to showGuarders, which hides the loading view and fills the
 * adapter. Tapping a row opens that member's PersonHomeActivity.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.group.notice.contact.BaseContactsAdapter;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.person.PersonRequestBuilder;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.request.RequestManager;

import java.util.List;

/**
 * 守护榜：守护我的会员，即我的个人主页信息（PersonHomeInfoQuery）里的守护者（同主页的守护区），按应答的先后；
 * 点一行打开TA的主页
 */
public class GuardListFragment extends BasicFragment {

    /**
     * Filled only by showGuarders.
     */
    BaseContactsAdapter mAdapter;
    private TextView mTvEmptyView;
    private View mLoadingView;

    public static GuardListFragment newInstance() {
        return new GuardListFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_base_contacts;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RecyclerView rvGuard = view.findViewById(R.id.rv_base_contacts);
        rvGuard.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 类型 0：行内不显示操作按钮的文字
        mAdapter = new BaseContactsAdapter(0);
        rvGuard.setAdapter(mAdapter);
        mTvEmptyView = view.findViewById(R.id.tv_contacts_empty_view);
        ((ViewGroup) mTvEmptyView.getParent()).removeView(mTvEmptyView);
        mTvEmptyView.setText(R.string.home_notice_page_empty);
        mLoadingView = view.findViewById(R.id.view_loading_contacts);
        // The click opens the home page of the member in that row.
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                PersonHomeActivity.start(getActivity(), mAdapter.getItem(position).memberId));
    }

    @Override
    protected void initData() {
        super.initData();
        PersonHomeInfoQueryOnPack onPack = new PersonHomeInfoQueryOnPack();
        onPack.setMemberID(UserManager.getMemberId());
        // Both IDs are the current member: my own page, viewed by me.
        onPack.setMyMemberID(UserManager.getMemberId());
        // The request's code is passed to the callback so the response can be matched to this
        // query.
        RequestManager.getInstance().add(new PersonRequestBuilder().queryPersonHomeInfo(onPack,
                new GuardListCallback(this, onPack.getRequestCode())));
    }

    void showGuarders(List<ContactInfo> guarders) {
        mLoadingView.setVisibility(View.GONE);
        // The empty view is attached only now, so the empty text never shows on top of the loading
        // view.
        mAdapter.setEmptyView(mTvEmptyView);
        // Replaces the whole list; an empty list shows the empty view.
        mAdapter.setNewData(guarders);
    }
}
