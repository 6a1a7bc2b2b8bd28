/*
 * Binds each MemberVideo to one grid cell of the short-video list, showing its praise count
 * through NumberUtils.formatCount and loading its cover URL into the cell's ImageView with Glide.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 小视频列表条目：封面、点赞数
 */
class SVideoListAdapter extends BaseQuickAdapter<MemberVideo, BaseViewHolder> {

    SVideoListAdapter() {
        // The null list makes the adapter start with no items, so pages must be added once they
        // load.
        super(R.layout.item_svideo_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberVideo item) {
        helper.setText(R.id.tvSVideoPraise, NumberUtils.formatCount(item.praiseNum));
        ImageView cover = helper.getView(R.id.ivSVideoCover);
        Glide.with(cover).load(item.coverUrl).into(cover);
    }
}
