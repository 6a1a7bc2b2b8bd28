/*
 * Fills each feed row with one Dynamic post: avatar, nickname, gender and age badge, follow
 * button, distance or city, relative time, counts, text, photo grid, praise icon and video-chat
 * mark. convert passes every row to bindDynamic, which subclasses can also call. Taps on the row's
 * buttons are registered as child clicks for the list owner to handle. Long presses and photo taps
 * go to listener objects that keep a reference to this adapter. showMenu opens the text action
 * popup anchored on a view.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.bumptech.glide.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ExpandGridView;
import com.ixdarix.knowchat.view.ExpandableTextView;

/**
 * 动态基类Adapter
 */

public class DynamicBaseAdapter extends BaseQuickAdapter<Dynamic, BaseViewHolder> {
    private RequestManager imageLoader;
    private int photoSize;
    private String videoChatFlag;

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {
        bindDynamic(helper, item);
    }


    public DynamicBaseAdapter(Context context, RequestManager imageLoader) {
        super(R.layout.holder_dynamic_base_item);
        this.imageLoader = imageLoader;
        mContext = context;
        // This is the width of one photo cell: the screen width minus 85 dp, split into three
        // columns. On a 1080 px screen at 3x density, (1080 - 255) / 3 = 275 px.
        photoSize = (int) ((DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 85.0F)) / 3.0F);
    }

    public void setVideoChatFlag(String videoChatFlag) {
        this.videoChatFlag = videoChatFlag;
    }

    protected void bindDynamic(BaseViewHolder helper, final Dynamic item) {
        // 头像
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        imageLoader.load(item.iconUrl).placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).circleCrop().into(ivIcon);
        // 昵称
        helper.setText(R.id.tvNickName, StringUtils.toDisplayText(item.nickName));
        // 性别年龄
        TextView tvGenderAge = helper.getView(R.id.tvGenderAge);
        if ("Male".equals(item.gender)) {
            tvGenderAge.setBackgroundResource(R.drawable.shape_gender_m);
            tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
        } else {
            tvGenderAge.setBackgroundResource(R.drawable.shape_gender_f);
            tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
        }
        tvGenderAge.setText(item.age);
        // “关注”按钮
        TextView attentionView = (TextView) helper.getView(R.id.tv_attention);
        if (UserManager.getUserId().equals(item.userId)) {
            attentionView.setVisibility(View.GONE);  // 本人不能关注自己，所以隐藏按钮
        } else {
            attentionView.setVisibility(item.isFollowed() ? View.GONE : View.VISIBLE);  // 未关注时显示按钮
        }
        // 距离
        String distance = item.distance;
        // The server distance is preferred and gets a "km" suffix, so "1.2" shows "1.2km". Without
        // a distance, the row falls back to the city name looked up from the city code, then to
        // "--" if that is also empty.
        if (StringUtils.isEmpty(distance)) {
            distance = CityUtils.getCityName(item.city);
            distance = StringUtils.isEmpty(distance) ? "--" : distance;
        } else {
            distance = distance + "km";
        }
        helper.setText(R.id.tvDistance, distance);
        // 发布时间
        helper.setText(R.id.tvReleaseTime, DateUtils.getTimeAgo(item.releaseTime, System.currentTimeMillis()));
        // 评论
        helper.setText(R.id.tvCommentCount, item.commentCount == 0 ? "   " : "" + NumberUtils.formatCount(item.commentCount));
        // 点赞
        helper.setText(R.id.tvPraiseCount, item.praiseCount == 0 ? "  " : "" + NumberUtils.formatCount(item.praiseCount));
        // 内容
        ExpandableTextView tvDynamicContent = helper.getView(R.id.tvDynamicContent);
        // Empty content hides the text block. Otherwise a long press on the inner text view goes
        // to a listener that holds this adapter, the view and the post.
        if (StringUtils.isEmpty(item.content)) {
            tvDynamicContent.setVisibility(View.GONE);
        } else {
            tvDynamicContent.setVisibility(View.VISIBLE);
            tvDynamicContent.setText("" + item.content);
            View expand = helper.getView(R.id.expandable_text);
            expand.setOnLongClickListener(new DynamicLongClickListener(this, tvDynamicContent, item));
        }
        // 图片
        ExpandGridView gvDynamicPhotos = helper.getView(R.id.gvDynamicPhotos);
        // A new grid adapter and click listener are set on every bind, so a reused row does not
        // keep the previous post's photos. Every cell uses the same photoSize.
        if (item.photos.size() > 0) {
            gvDynamicPhotos.setVisibility(View.VISIBLE);
            gvDynamicPhotos.setAdapter(new PhotoGridAdapter(mContext, imageLoader, photoSize, item.photos));
            gvDynamicPhotos.setOnItemClickListener(new PhotoItemClickListener(this, item));
        } else {
            gvDynamicPhotos.setVisibility(View.GONE);
        }
        gvDynamicPhotos.setOnTouchInvalidPositionListener(new InvalidPositionListener(this));

        ImageView praiseView = helper.getView(R.id.ivPraise);
        // A praise flag of "Yes" shows the selected icon. Any other value, including null, shows
        // the normal icon.
        praiseView.setImageResource("Yes".equals(item.praiseFlag) ? R.drawable.nearby_dynamic_review_btn_good_s : R.drawable.nearby_dynamic_review_btn_good_n);
        // 视频聊天
        helper.addOnClickListener(R.id.ivVideoChat);
        // When videoChatFlag is null or empty, the mark's visibility is left as the layout or an
        // earlier bind set it. Only "1" shows the mark, and only on other users' posts.
        if (StringUtils.isNotEmpty(videoChatFlag)) {
            // 非本人且videoChatFlag为"1"时显示视聊标识
            if (!UserManager.getUserId().equals(item.userId) && "1".equals(videoChatFlag)) {
                helper.setVisible(R.id.ivVideoChat, true);
            } else {
                helper.setVisible(R.id.ivVideoChat, false);
            }
        }

        // BaseQuickAdapter passes taps on these registered ids to the item-child click listener
        // set by the list owner, which tells them apart by view id.
        helper.addOnClickListener(R.id.ivIcon);
        helper.addOnClickListener(R.id.ivPraise);
        helper.addOnClickListener(R.id.ivComment);
        helper.addOnClickListener(R.id.tvDynamicContent);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.expandable_text);
        helper.addOnClickListener(R.id.expand_collapse);
        helper.addOnClickListener(R.id.tv_attention);
    }

    /**
     * 弹出动态内容上下文操作菜单
     */
    final void showMenu(View v, String dynamicContent, String contentType) {
        // The popup's item clicks and its dismissal both get the anchor view v. The content text
        // is set before the menu is shown against v.
        ContextMenuPopup menu = new ContextMenuPopup(mContext, new PopupItemClickListener(this, contentType, v));
        menu.setOnDismissListener(new PopupDismissListener(this, v));
        menu.setContent(dynamicContent);
        menu.show(v, "Content");
    }
}
