/*
 * Handles one page of the provide list from the server: on success it stores the items, the next
 * startIndex, isListEnd and dialerType on the fragment. The first page (pageFlag "initData") then
 * hands off to queryAdvertisement, while later pages refresh the adapter and set the load-more
 * state here.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.ProvideQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 列表查询结果：第一页替换列表并查询广告位（广告结果再绑定列表），后续页追加；
 * 记下下一页的起始位置，到底（IsListEnd 为 Yes）后不再加载更多
 */
class ShareCallback implements Response.Listener<String> {
    final ProvideBaseFragment fragment;

    ShareCallback(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Both loading indicators are cleared before parsing, so they stop on failure too.
        fragment.flProgressRing.setVisibility(View.GONE);
        fragment.srlProvide.setRefreshing(false);
        ProvideQuery result = ProvideQuery.parse(response);
        // Failure covers unparsable text and any code not starting with #SUCCESS#; the toast text
        // is empty when nothing parsed.
        if (result == null || !result.code.startsWith("#SUCCESS#")) {
            fragment.mAdapter.loadMoreFail();
            ToastUtils.show(fragment.mContext, result == null ? "" : StringUtils.toDisplayText(result.message));
            return;
        }
        boolean firstPage = "initData".equals(fragment.pageFlag);
        if (firstPage) {
            fragment.albumList.clear();
        }
        // A missing albumList adds nothing; on the first page the list then stays empty.
        if (result.albumList != null) {
            fragment.albumList.addAll(result.albumList);
        }
        fragment.startIndex = result.startIndex;
        fragment.isListEnd = result.isListEnd;
        fragment.dialerType = result.dialerType;
        fragment.mAdapter.isUseEmpty(true);
        // The first page leaves adapter notification and the load-more state to
        // queryAdvertisement; on a later page, isListEnd "No" calls loadMoreComplete so the next
        // page can be requested.
        if (firstPage) {
            fragment.queryAdvertisement();
        } else {
            fragment.mAdapter.notifyDataSetChanged();
            if ("Yes".equals(fragment.isListEnd)) {
                fragment.mAdapter.loadMoreEnd();
            } else {
                fragment.mAdapter.loadMoreComplete();
            }
        }
    }
}
