/*
 * Item click handler for the provide list: it reads the AlbumItem at the clicked position and
 * opens PersonHomeActivity for its memberId with source value 1.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.AlbumItem;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * 列表项点击：打开该会员的主页（进入来源 1 聊场）
 */
class VideoInfoErrorListener implements BaseQuickAdapter.OnItemClickListener {
    final ProvideBaseFragment fragment;

    VideoInfoErrorListener(ProvideBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumItem item = (AlbumItem) adapter.getItem(position);
        // A null item, such as for a position outside the data, opens nothing.
        if (item != null) {
            PersonHomeActivity.start(fragment.getActivity(), item.memberId, 1);
        }
    }
}
