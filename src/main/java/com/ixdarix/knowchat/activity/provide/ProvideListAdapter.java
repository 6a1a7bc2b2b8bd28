/*
 * RecyclerView adapter that draws one row per AlbumItem: photo, hot value, city, price and a
 * call-type icon. Image size and the two price strings are fixed once in the constructor, and
 * convert hands each row to bindItem. Most visibility changes are applied only when the view isn't
 * already in that state, and video permission takes precedence over voice for both the price and
 * the icon.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.AlbumItem;
import com.ixdarix.knowchat.utils.CityUtils;
import com.ixdarix.knowchat.utils.DensityUtils;
import com.bumptech.glide.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.List;

public class ProvideListAdapter extends BaseQuickAdapter<AlbumItem, BaseViewHolder> {

    private Context context;
    private RequestManager imageLoader;

    /**
     * Target image size in pixels, worked out once from 70 by 94 dp for the current screen
     * density.
     */
    private int imageWidth, imageHeight;
    private String chargeUnit, freeText;

    public ProvideListAdapter(Context context, RequestManager imageLoader, List<AlbumItem> data) {
        super(R.layout.provide_list_item_new_layout, data);
        this.context = context;
        this.imageLoader = imageLoader;

        imageWidth = DensityUtils.dp2px(context, 70F);
        imageHeight = DensityUtils.dp2px(context, 94F);

        chargeUnit = context.getString(R.string.kc_charge_unit);
        freeText = context.getString(R.string.kc_free);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AlbumItem item) {
        ImageView iv_item_provide_image = helper.getView(R.id.iv_item_provide_image);
        // Glide decodes to that size, and both the placeholder and error cases show the same
        // default background.
        imageLoader.load(item.imageUrl)
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(imageWidth, imageHeight)
                .into(iv_item_provide_image);

        helper.setText(R.id.tv_hot_value, item.hotValue);

        TextView tv_item_provide_city = helper.getView(R.id.tv_item_provide_city);
        String city = CityUtils.getCityName(item.regionCode);
        // A region with no known city name hides the city label instead of showing blank text.
        if (StringUtils.isEmpty(city)) {
            if (tv_item_provide_city.getVisibility() != View.GONE) {
                tv_item_provide_city.setVisibility(View.GONE);
            }
        } else {
            if (tv_item_provide_city.getVisibility() != View.VISIBLE) {
                tv_item_provide_city.setVisibility(View.VISIBLE);
            }
            tv_item_provide_city.setText(city);
        }

        TextView tv_item_provide_price = helper.getView(R.id.tv_item_provide_price);
        ImageView iv_item_provide_type = helper.getView(R.id.iv_item_provide_type);

        // Prices are read as whole numbers; a value of 0 or below is shown as the free text.
        int videoPrice = NumberUtils.toInt(item.videoPrice);
        int voicePrice = NumberUtils.toInt(item.voicePrice);

        // Video price wins when video chat is allowed, e.g. videoPrice 30 shows "30" plus the
        // charge unit; voice price is used only when video is not allowed but voice is; with
        // neither, the price label is hidden.
        if ("Allow".equals(item.videoChatPermission)) {
            if (tv_item_provide_price.getVisibility() != View.VISIBLE) {
                tv_item_provide_price.setVisibility(View.VISIBLE);
            }
            tv_item_provide_price.setText((videoPrice > 0) ? (videoPrice + chargeUnit) : freeText);
        } else if (!"Allow".equals(item.videoChatPermission) && "Allow".equals(item.voiceChatPermission)) {
            if (tv_item_provide_price.getVisibility() != View.VISIBLE) {
                tv_item_provide_price.setVisibility(View.VISIBLE);
            }
            tv_item_provide_price.setText((voicePrice > 0) ? (voicePrice + chargeUnit) : freeText);
        } else {
            if (tv_item_provide_price.getVisibility() != View.GONE) {
                tv_item_provide_price.setVisibility(View.GONE);
            }
        }

        // The icon follows the same order: video, then audio, else the notice icon.
        if ("Allow".equals(item.videoChatPermission)) {
            iv_item_provide_type.setImageResource(R.drawable.ic_provide_video_chat);
        } else if (!"Allow".equals(item.videoChatPermission) && "Allow".equals(item.voiceChatPermission)) {
            iv_item_provide_type.setImageResource(R.drawable.ic_provide_audio_chat);
        } else {
            iv_item_provide_type.setImageResource(R.drawable.ic_provide_notice_chat);
        }

        if (StringUtils.isNotEmpty(item.emotion)) {
            // In BaseQuickAdapter the setGone flag means visible: true shows the emotion text,
            // false removes it.
            helper.setGone(R.id.tv_item_provide_emotion, true);
            helper.setText(R.id.tv_item_provide_emotion, item.emotion);
        } else {
            helper.setGone(R.id.tv_item_provide_emotion, false);
        }

        // The call icon is hidden only when UserManager reports both video and voice hidden; this
        // overrides the icon choice above, so a row can show a price with no icon.
        if (shouldHideCallIcon()) {
            if (iv_item_provide_type.getVisibility() != View.GONE) {
                iv_item_provide_type.setVisibility(View.GONE);
            }
        } else {
            if (iv_item_provide_type.getVisibility() != View.VISIBLE) {
                iv_item_provide_type.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean shouldHideCallIcon() {
        boolean isHideVideo = UserManager.isHideVideo();
        boolean isHideVoice = UserManager.isHideVoice();
        return isHideVideo && isHideVoice;
    }
}
