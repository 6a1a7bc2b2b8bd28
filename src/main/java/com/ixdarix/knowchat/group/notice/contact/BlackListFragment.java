/*
 * Shows the member blacklist as a paged list and lets the user take someone off it. Paging state
 * is the pair mInitTime and mCursorLocation: loadData sends both to the presenter, and each
 * successful browse reply replaces them with the values it carries, so the next load continues
 * from there. A cursor of 0 means a first page, which replaces the list; any other cursor appends.
 * Removal goes through a confirm dialog that records the row index, and the success callback
 * removes that row. Blacklist-changed or contacts-reload broadcasts reset paging and reload from
 * the start.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicMvpFragment;
import com.ixdarix.knowchat.constant.BroadcastActions;
import com.ixdarix.knowchat.entity.ContactInfo;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.CommonDialog;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.List;

public class BlackListFragment extends KcBasicMvpFragment<ContactsContract.ContactsPresenter> implements ContactsContract.ContactsView {

    /**
     * Empty for the first request; after that it holds the init time from the last reply and is
     * sent back with every later page.
     */
    private String mInitTime = "";
    /**
     * Zero selects first-page handling in onBlacklistBrowseSuccess; it is sent as a string, so 0
     * becomes "0".
     */
    private int mCursorLocation;

    private RecyclerView mRvBaseContacts;
    private BaseContactsAdapter mAdapter;
    private TextView mTvEmptyView;
    private LoadingFishFrameLayout mLoadingView;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_base_contacts;
    }

    @Override
    protected boolean isNeedBroadcast() {
        return true;
    }

    @Override
    protected ContactsContract.ContactsPresenter setPresenter() {
        return new ContactsPresenterImpl(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRvBaseContacts = view.findViewById(R.id.rv_base_contacts);
        mRvBaseContacts.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Type 4 makes every row's action read remove-blacklist.
        mAdapter = new BaseContactsAdapter(4);
        mRvBaseContacts.setAdapter(mAdapter);
        // 空数据
        mTvEmptyView = view.findViewById(R.id.tv_contacts_empty_view);
        // The empty-state view is detached from the layout so it can later be given to the adapter
        // as its empty view, since Android will not add a view that still has a parent.
        ViewGroup parent = (ViewGroup) mTvEmptyView.getParent();
        parent.removeView(mTvEmptyView);
        // 进度
        mLoadingView = view.findViewById(R.id.view_loading_contacts);
        // Visible from the start so the first load shows progress before any reply arrives.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener((adapter, view, position) -> ContactsNewsActivity.start(getActivity(), adapter.getData().get(position), 1));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.tv_contacts_action) {
                ContactInfo contact = (ContactInfo) adapter.getData().get(position);
                removeBlackDialog(contact);
            }
        });
        // 加载更多
        mAdapter.setOnLoadMoreListener(() -> loadData(), mRvBaseContacts);
    }

    int mClickPosition;

    public void removeBlackDialog(ContactInfo contact) {
        CommonDialog mDialog = new CommonDialog(getActivity()).builder();
        mDialog.setMessage(R.string.kc_remove_blacklist_alert);
        mDialog.setNegativeButton(null, null);
        mDialog.setPositiveButton(R.string.kc_remove_blacklist, v -> {
            // The index is looked up when the user confirms, not when the dialog opens, and is
            // kept for onRemoveBlackListSuccess to remove.
            mClickPosition = mAdapter.getData().indexOf(contact);
            mPresenter.removeBlacklist(new MemberBlacklistDecreaseOnPack(contact.memberId));
        });
        mDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();
        mTvEmptyView.setText(getString(R.string.kc_blacklist_nodata));
        loadData();
    }

    final void loadData() {
        mPresenter.browseBlacklist(mInitTime, mCursorLocation + "");
    }

    @Override
    public void onBlacklistBrowseSuccess(MemberBlacklistBrowseToPack pack) {
        List<ContactInfo> contacts = pack.getPeoples();
        // Example: the first call sends cursor "0"; if the reply carries cursor 20, the next
        // load-more sends "20" and takes the append branch.
        if (mCursorLocation == 0) {
            // 空数据
            mAdapter.setEmptyView(mTvEmptyView);
            mAdapter.setNewData(contacts);// 数据填充
            // Turns load-more off when the first page does not fill the list, so a short list does
            // not keep asking for more.
            mAdapter.disableLoadMoreIfNotFullPage();
            mAdapter.loadMoreComplete();
        } else {
            if (contacts != null && contacts.size() > 0) {
                mAdapter.addData(contacts);// 加载更多
                mAdapter.loadMoreComplete();
            } else {
                // An empty or null later page ends paging for this list.
                mAdapter.loadMoreEnd();
            }
        }
        // 指针定位
        setCursorLocation(NumberUtils.toInt(pack.getCursorLocation()));
        // 初始化时间，下次请求时使用
        setInitTime(pack.getInitTime());
    }

    public void setInitTime(String initTime) {
        this.mInitTime = initTime;
    }

    public void setCursorLocation(int cursorLocation) {
        this.mCursorLocation = cursorLocation;
    }

    @Override
    public void onBlacklistBrowseFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRemoveBlackListSuccess(MemberBlacklistDecreaseToPack pack) {
        mAdapter.remove(mClickPosition);
    }

    @Override
    protected void initAction() {
        super.initAction();
        registerAction(BroadcastActions.ACTION_BLACKLIST_CHANGED);
        registerAction(BroadcastActions.ACTION_CONTACTS_RELOAD);
    }

    @Override
    public void onReceiverAction(Context context, Intent intent) {
        super.onReceiverAction(context, intent);
        String action = intent.getAction();
        // 重新加载
        if (BroadcastActions.ACTION_CONTACTS_RELOAD.equals(action) || BroadcastActions.ACTION_BLACKLIST_CHANGED.equals(action)) {
            // Clearing both paging values makes the next reply take the first-page branch and
            // replace the whole list.
            mInitTime = "";
            mCursorLocation = 0;
            loadData();
        }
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
        mInitTime = "";
        mCursorLocation = 0;
    }
}
