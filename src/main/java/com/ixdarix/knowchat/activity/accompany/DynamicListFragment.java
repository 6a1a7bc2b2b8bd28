/*
 * One page of dynamics, for a browse type taken from the arguments. initView builds the
 * RecyclerView and adapter, initListener wires child clicks, and initData fetches the list.
 * Requests are POSTs tagged with this fragment, with bodies built from the entity objects. Their
 * replies go to listener classes that write into mAdapter and tvDynamicEmpty, which is why those
 * fields are package-visible. Requests still pending when the view is destroyed are cancelled.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.base.BasicFragment;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AttentionRequest;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicBrowse;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

/**
 * 动态列表（DynamicFragment 的一页）：从服务器取动态，点赞、关注、点头像进主页
 */
public class DynamicListFragment extends BasicFragment {

    /**
     * Argument key shared by getInstance and initBundle.
     */
    static final String EXTRA_BROWSE_TYPE = "BrowseType";

    private String mBrowseType;
    DynamicBaseAdapter mAdapter;
    TextView tvDynamicEmpty;

    static DynamicListFragment getInstance(String browseType) {
        DynamicListFragment fragment = new DynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_BROWSE_TYPE, browseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_list;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mBrowseType = bundle.getString(EXTRA_BROWSE_TYPE);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvDynamicEmpty = rootView.findViewById(R.id.tvDynamicEmpty);
        RecyclerView rvDynamic = rootView.findViewById(R.id.rvDynamic);
        rvDynamic.setLayoutManager(new LinearLayoutManager(mContext));
        // Glide bound to this fragment, so image loads follow its lifecycle.
        mAdapter = new DynamicBaseAdapter(mContext, Glide.with(this));
        rvDynamic.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemChildClickListener(new DynamicChildClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicBrowse();
    }

    /**
     * 取动态列表
     */
    void dynamicBrowse() {
        DynamicBrowse browse = new DynamicBrowse(UserManager.getUserId(), mBrowseType);
        DynamicBrowseListener listener = new DynamicBrowseListener(this);
        // One listener object is passed as both the success and the error callback.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, browse.buildUrl(), listener, listener, null);
        request.setBody(browse.buildXml());
        // Tagging the request with this fragment lets onDestroyView cancel it.
        RequestManager.getInstance().add(request, this);
    }

    /**
     * 关注动态发布者
     */
    void attention(Dynamic item) {
        AttentionRequest attention = new AttentionRequest(item.userId, UserManager.getUserId());
        // The listener keeps the poster's id so that on success it can mark all of that member's
        // dynamics.
        DynamicAttentionListener listener = new DynamicAttentionListener(this, item.userId);
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, attention.getUrl(), listener, listener, null);
        request.setBody(attention.getBody());
        RequestManager.getInstance().add(request, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, so no reply is handled after the views
        // are gone.
        RequestManager.getInstance().cancelAll(this);
    }
}
