/*
 * Binds one conversation row, a ContentValues with the keys icon_image, nickname, content and
 * add_time, to the lobby item layout. The row shows a round avatar loaded by Glide, the name, the
 * last message, and a time formatted by DateUtils against the current clock.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ContentValues;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DateUtils;

/**
 * 消息页的会话：对方头像、昵称，最后一条通知和时间（通知历史的一行）
 */
class NoticeLobbyAdapter extends BaseQuickAdapter<ContentValues, BaseViewHolder> {

    NoticeLobbyAdapter() {
        super(R.layout.notice_lobby_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentValues item) {
        // The default head drawable is shown both while the image loads and when loading fails.
        Glide.with(mContext).load(item.getAsString("icon_image"))
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_lobby_icon));
        helper.setText(R.id.tv_lobby_nickname, item.getAsString("nickname"));
        helper.setText(R.id.tv_lobby_content, item.getAsString("content"));
        // The current time is read on each bind, so a row's time text only changes when that row
        // is rebound.
        helper.setText(R.id.tv_lobby_time, DateUtils.formatTime(item.getAsString("add_time"), System.currentTimeMillis(),
                DateUtils.CALL_TIME_FORMAT));
    }
}
