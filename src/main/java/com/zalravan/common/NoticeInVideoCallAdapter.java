/*
 * Binds in-call chat entries (NoticeDetail) to one of two row layouts, and each layout's resource
 * id also serves as its view type. Text rows show a bold white sender prefix followed by the
 * message body, coloured yellow when received and white otherwise. Emoji rendering is cached on
 * the message body through a WeakReference, and a failure marker is shown for messages whose send
 * failed. Gift rows show the gift name and load its icon with Glide from GiftManager's map,
 * falling back to a default image.
 */
package com.zalravan.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.gift.GiftManager;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.EmojiTextHelper;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

public class NoticeInVideoCallAdapter extends AnimBaseQuickAdapter {

    /**
     * Each layout id is registered as its own view type, so bindDetail compares the holder's type
     * against these constants directly.
     */
    public static final int textItemLayoutId = R.layout.holder_notice_in_video_call_text;
    public static final int giftItemLayoutId = R.layout.holder_notice_in_video_call_gift;

    private Context context;

    public NoticeInVideoCallAdapter(Context context, List<NoticeDetail> data) {
        super(data);
        this.context = context;
        addItemType(textItemLayoutId, textItemLayoutId);
        addItemType(giftItemLayoutId, giftItemLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        // Every data item is assumed to be a NoticeDetail; any other type fails this cast.
        NoticeDetail item = (NoticeDetail) object;
        bindDetail(holder, item);
    }

    protected void bindDetail(BaseViewHolder holder, NoticeDetail detail) {
        if (holder.getItemViewType() == textItemLayoutId) {

            // Only "received" counts as the other party; any other status, including null, is
            // rendered as the user's own message.
            boolean isObject = "received".equals(detail.sendStatus);

            TextView tvSystemNotice = holder.getView(R.id.tv_notice_text);

            SpannableStringBuilder contentSpannableStringBuilder = new SpannableStringBuilder();
            // Text rows require this body type, or the cast throws.
            NoticeBodyPersonNoticeCall noticeBodyPersonTimeInfo = (NoticeBodyPersonNoticeCall) detail.noticeBody;

            int nickNameLength = 0;
            String senderName;
            if (isObject) {
                senderName = detail.fromNickName + "：";
            } else {
                senderName = "我：";
            }

            contentSpannableStringBuilder.append(senderName);
            // The prefix length bounds both style spans and the body colour span. For example,
            // nickname "Ann" gives "Ann：", length 4, so characters 0–4 are bold white.
            nickNameLength = senderName.length();

            //发送者（我、对方）昵称前缀的颜色和加粗
            contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")) , 0, nickNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentSpannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, nickNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The cached spannable is held only weakly, so it may have been collected since the
            // last bind and then has to be rebuilt.
            if (noticeBodyPersonTimeInfo.isNormalTextContainsEmoji) {//包含文本和表情
                CharSequence cachedText = noticeBodyPersonTimeInfo.normalTextSpannableStr != null ?
                        noticeBodyPersonTimeInfo.normalTextSpannableStr.get() : null;
                if (cachedText != null) {//缓存中包含已被计算的文本和表情
                    contentSpannableStringBuilder.append(cachedText);//拼接在昵称后面
                } else {
                    // The result is stored back on the body so later binds of the same message can
                    // reuse it while it stays reachable.
                    noticeBodyPersonTimeInfo.normalTextSpannableStr = new WeakReference(
                            EmojiTextHelper.getEmojiText(context, noticeBodyPersonTimeInfo.normalText, tvSystemNotice));//首次使用时计算生成，并放进缓存
                    cachedText = noticeBodyPersonTimeInfo.normalTextSpannableStr.get();
                    // When no emoji text is obtained, the flag is cleared for good, so every later
                    // bind of this body takes the plain-text branch.
                    if (cachedText == null) {//生成表情文本缓存失败
                        noticeBodyPersonTimeInfo.isNormalTextContainsEmoji = false;//将该表情文本判定为普通文本
                        contentSpannableStringBuilder.append(noticeBodyPersonTimeInfo.normalText);
                    } else {//使用刚生成的表情文本
                        contentSpannableStringBuilder.append(cachedText);//拼接在昵称后面
                    }
                }
            } else {//不包含表情
                contentSpannableStringBuilder.append(noticeBodyPersonTimeInfo.normalText);
            }

            // The colour span runs from the end of the prefix to the end of the text. With
            // "Ann：hi" that is characters 4–6.
            if (isObject) {
                //发送者（对方）消息内容的文字颜色
                contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#EDE47B")), nickNameLength, contentSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //发送者（我）消息内容的文字颜色
                contentSpannableStringBuilder.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#FFFFFF")), nickNameLength, contentSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvSystemNotice.setText(contentSpannableStringBuilder);

            ImageView ivFailed = holder.getView(R.id.iv_send_fail);
            // The failure marker appears only for the exact status "failure"; "received" and any
            // other status hide it.
            if ("failure".equals(detail.sendStatus)) {
                ivFailed.setVisibility(View.VISIBLE);
            } else {
                ivFailed.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == giftItemLayoutId) {
            NoticeBodyGiftNotice noticeBodyGiftNotice = (NoticeBodyGiftNotice) detail.noticeBody;
            holder.setText(R.id.tv_notice_text, "收到" + noticeBodyGiftNotice.giftName);

            ImageView giftIconView = holder.getView(R.id.iv_notice_gift);
            // The gift is looked up by ID in the shared gift map; an ID missing from the map falls
            // to the default-icon branch.
            Gift gift = (Gift) GiftManager.getInstance().getGiftMap().get(noticeBodyGiftNotice.giftID);
            if (gift != null) {
                // The placeholder and the error image are both the default gift drawable, so the
                // row never shows an empty icon while loading or after a failure.
                Glide.with(context)
                        .load(gift.icon)
                        .dontAnimate()
                        .placeholder(R.drawable.gift_default)
                        .error(R.drawable.gift_default)
                        .into(giftIconView);
            } else {
                Glide.with(context)
                        .load(R.drawable.gift_default)
                        .dontAnimate()
                        .into(giftIconView);
            }

        }
    }
}
