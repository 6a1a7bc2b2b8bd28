/*
 * Relation lists screen that pages through friends, fans or attention, or through a keyword
 * search, and lets the user follow or unfollow from each row. Every tab switch or search calls
 * switchList, which cancels pending requests, resets paging and builds a fresh adapter before
 * loading the first page. loadData sends the current port, init time, cursor and keyword, and each
 * answer updates the adapter and stores the next cursor and init time. Follow changes go out as
 * separate requests whose callback calls onAttentionChanged to redraw or drop the row.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.group.person.info.AttentionRequest;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.CommonDialog;

/**
 * 关系：好友（16_149）、粉丝（16_148）、关注（16_142）三个列表；参数 "search" 时为按昵称或ID搜索。
 * 行内按钮关注、取消关注（取消前确认，同个人主页），应答后更新该行
 */
public class ContactsFragment extends KcBasicMvpFragment<ContactsContract.ContactsPresenter> implements ContactsContract.ContactsView {

    /**
     * This array runs parallel with TYPES and with the three tab ids in initView: index 0 is
     * friends, 1 is fans, 2 is attention. The presenter also uses these names as service ports.
     */
    private static final String[] PORTS = {"MemberFriendBrowse", "MemberFansBrowse", "MemberAttentionBrowse"};
    // 适配器类型：好友 1、粉丝 2、关注 3
    private static final int[] TYPES = {1, 2, 3};

    private String mPort = PORTS[0];
    private int mType = TYPES[0];
    /**
     * Null for the three tab lists; only search sets it.
     */
    private String mKeyword;
    /**
     * mInitTime and mCursorLocation are paging state from the last answer. Both reset to empty and
     * 0 on each list switch, and a cursor of 0 marks the next answer as a first page.
     */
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
        // A search instance hides the tabs, shows the search bar, and loads nothing until a search
        // tap instead of loading friends.
        boolean search = getArguments() != null && getArguments().getBoolean("search");
        view.findViewById(R.id.ll_contacts_tabs).setVisibility(search ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ll_contacts_search).setVisibility(search ? View.VISIBLE : View.GONE);
        int[] tabs = {R.id.tv_tab_friend, R.id.tv_tab_fans, R.id.tv_tab_attention};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // index is copied to a final local so each lambda keeps its own tab position.
            view.findViewById(tabs[i]).setOnClickListener(v -> switchList(PORTS[index], TYPES[index], null));
        }
        view.findViewById(R.id.tv_search_contacts).setOnClickListener(v ->
                switchList("MemberSearch", 2, mEtSearch.getText().toString().trim()));
        if (!search) {
            switchList(PORTS[0], TYPES[0], null);
        }
    }

    private void switchList(String port, int type, String keyword) {
        // Cancelling first keeps a late answer for the previous list from being applied to the new
        // adapter with the reset cursor.
        RequestManager.getInstance().cancelAll(mPresenter);
        mPort = port;
        mKeyword = keyword;
        mType = type;
        mInitTime = "";
        mCursorLocation = 0;
        // A new adapter is built each time because the type is given only at construction. The
        // empty view is attached only once the first answer arrives.
        mAdapter = new BaseContactsAdapter(type);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                ContactsNewsActivity.start(getActivity(), adapter.getData().get(position), 1));
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            ContactInfo contact = mAdapter.getItem(position);
            // Unfollowing asks for confirmation first; following is sent at once.
            if (isFollowed(contact)) {
                new CommonDialog(getActivity()).builder().setMessage(getString(R.string.kc_attention_decrease))
                        .setNegativeButton(null, null)
                        .setPositiveButton(null, dialogView -> changeAttention(contact, false))
                        .show();
            } else {
                changeAttention(contact, true);
            }
        });
        mRvContacts.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this::loadData, mRvContacts);
        loadData();
    }

    /** 按钮为“取消关注”：好友、关注列表，或关系为好友、关注 */
    private boolean isFollowed(ContactInfo contact) {
        // Example: in the friends list (type 1) every row counts as followed. In fans or search
        // (type 2), a row with any relation other than Friend or Attention does not, so tapping it
        // follows.
        return mType != 2 || "Friend".equals(contact.relation) || "Attention".equals(contact.relation);
    }

    private void changeAttention(ContactInfo contact, boolean follow) {
        BasicOnPack onPack;
        if (follow) {
            MemberAttentionIncreaseOnPack increase = new MemberAttentionIncreaseOnPack();
            increase.setBeMemberID(contact.memberId);
            // Both packs carry the same pair: the row's member as the target and the signed-in
            // member as the sender.
            increase.setMemberID(UserManager.getMemberId());
            onPack = increase;
        } else {
            MemberAttentionDecreaseOnPack decrease = new MemberAttentionDecreaseOnPack();
            decrease.setBeMemberID(contact.memberId);
            decrease.setMemberID(UserManager.getMemberId());
            onPack = decrease;
        }
        RequestManager.getInstance().add(new AttentionRequest().request(onPack,
                new ContactsAttentionCallback(this, contact, onPack.getRequestCode())));
    }

    /** 关系变了：好友、关注列表里不再关注的移出，其余更新按钮 */
    final void onAttentionChanged(ContactInfo contact, String relation) {
        // The relation is written into the row object first, so the next isFollowed check sees it
        // even when the row is no longer in the list.
        contact.relation = relation;
        int position = mAdapter.getData().indexOf(contact);
        // A negative index means the row is gone, for example after a list switch replaced the
        // adapter.
        if (position < 0) {
            return;
        }
        // Example: an unfollow in the attention list (type 3) returns a relation that is neither
        // Friend nor Attention, so the row is removed. In fans or search (type 2) rows are only
        // redrawn.
        if (mType != 2 && !"Friend".equals(relation) && !"Attention".equals(relation)) {
            mAdapter.remove(position);
        } else {
            mAdapter.notifyItemChanged(position);
        }
    }

    final void loadData() {
        // Also serves as the load-more callback. The cursor is sent as text, so 0 becomes "0".
        mPresenter.browseContacts(mPort, mInitTime, mCursorLocation + "", mKeyword);
    }

    @Override
    public void onBlacklistBrowseSuccess(MemberBlacklistBrowseToPack pack) {
        // A cursor still at 0 means this is the first page. It replaces the data, attaches the
        // empty view, and turns off load-more when the page does not fill the screen.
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
        // Example: if the first answer returns cursor 20, the next loadData sends "20" and its
        // rows are appended.
        mCursorLocation = NumberUtils.toInt(pack.getCursorLocation());
        mInitTime = pack.getInitTime();
    }

    @Override
    public void onBlacklistBrowseFail() {
        // Only the load-more state changes; rows already shown stay.
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack) {
    }
}
