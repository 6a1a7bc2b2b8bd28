/*
 * Item click listener for the invite list adapter: items whose type is 0 start the fragment's
 * share flow, and clicks on any other item type do nothing.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.InviteUserBean;

class InviteItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final InviteRewardFragment fragment;

    InviteItemClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to InviteUserBean, so the adapter data must hold only that type or the
        // cast fails.
        if (((InviteUserBean) adapter.getData().get(position)).getItemType() == 0) {
            fragment.onInviteShare();
        }
    }
}
