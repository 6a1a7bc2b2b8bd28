package com.ixdarix.knowchat.group.notice.contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 关系：好友（16_149）、粉丝（16_148）、关注（16_142）三个列表；参数 "search" 时为按昵称或ID搜索
 */
public class ContactsFragment extends KcBasicMvpFragment<ContactsContract.ContactsPresenter> implements ContactsContract.ContactsView {

    private static final String[] PORTS = {"MemberFriendBrowse", "MemberFansBrowse", "MemberAttentionBrowse"};
    // 适配器类型：好友 1、粉丝 2、关注 3
    private static final int[] TYPES = {1, 2, 3};

    private String mPort = PORTS[0];
    private String mKeyword;
    private String mInitTime = "";
    private int mCursorLocation;
    private RecyclerView mRvContacts;
    private BaseContactsAdapter mAdapter;
    private TextView mTvEmptyView;
    private EditText mEtSearch;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected ContactsContract.ContactsPresenter setPresenter() {
        return new ContactsPresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRvContacts = view.findViewById(R.id.rv_base_contacts);
        mRvContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTvEmptyView = view.findViewById(R.id.tv_contacts_empty_view);
        ((android.view.ViewGroup) mTvEmptyView.getParent()).removeView(mTvEmptyView);
        mEtSearch = view.findViewById(R.id.et_search_contacts);
        boolean search = getArguments() != null && getArguments().getBoolean("search");
        view.findViewById(R.id.ll_contacts_tabs).setVisibility(search ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ll_contacts_search).setVisibility(search ? View.VISIBLE : View.GONE);
        int[] tabs = {R.id.tv_tab_friend, R.id.tv_tab_fans, R.id.tv_tab_attention};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            view.findViewById(tabs[i]).setOnClickListener(v -> switchList(PORTS[index], TYPES[index], null));
        }
        view.findViewById(R.id.tv_search_contacts).setOnClickListener(v ->
                switchList("MemberSearch", 2, mEtSearch.getText().toString().trim()));
        if (!search) {
            switchList(PORTS[0], TYPES[0], null);
        }
    }

    private void switchList(String port, int type, String keyword) {
        mPort = port;
        mKeyword = keyword;
        mInitTime = "";
        mCursorLocation = 0;
        mAdapter = new BaseContactsAdapter(type);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                ContactsNewsActivity.start(getActivity(), adapter.getData().get(position), 1));
        mRvContacts.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this::loadData, mRvContacts);
        loadData();
    }

    final void loadData() {
        mPresenter.browseContacts(mPort, mInitTime, mCursorLocation + "", mKeyword);
    }

    @Override
    public void onBlacklistBrowseSuccess(MemberBlacklistBrowseToPack pack) {
        if (mCursorLocation == 0) {
            mAdapter.setEmptyView(mTvEmptyView);
            mAdapter.setNewData(pack.getPeoples());
            mAdapter.disableLoadMoreIfNotFullPage();
            mAdapter.loadMoreComplete();
        } else if (pack.getPeoples().size() > 0) {
            mAdapter.addData(pack.getPeoples());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        mCursorLocation = NumberUtils.toInt(pack.getCursorLocation());
        mInitTime = pack.getInitTime();
    }

    @Override
    public void onBlacklistBrowseFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack) {
    }
}
