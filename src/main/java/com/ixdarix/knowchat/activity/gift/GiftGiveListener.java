/*
 * Handles the reply to giving a gift. On success it sends a gift notice to the recipient, posts a
 * NoticeMessageEvent with that notice, and closes the shop. On failure the shop stays open.
 */
package com.ixdarix.knowchat.activity.gift;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.notice.PersonNoticeSender;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 赠送结果：成功则把礼物通知发给对方，并告知页面已发出；失败（如知币不足）提示原因
 */
class GiftGiveListener implements Response.Listener<String> {
    private final GiftShopInNoticeFragment shop;
    private final Gift gift;

    GiftGiveListener(GiftShopInNoticeFragment shop, Gift gift) {
        this.shop = shop;
        this.gift = gift;
    }

    @Override
    public void onResponse(String response) {
        BaseResponse result = BaseResponse.parse(response);
        if (result == null || !result.isSuccess()) {
            // A reply that cannot be parsed shows no toast. The server text is shown only while
            // the shop is attached to an activity.
            if (shop.getActivity() != null && result != null) ToastUtils.show(shop.getActivity(), result.returnText);
            return;
        }
        NoticeBodyGiftNotice body = new NoticeBodyGiftNotice(gift.id, gift.name);
        // The recipient's ID, nickname and icon come from the shop's fields, which must be set
        // before giving.
        new PersonNoticeSender(shop.mPersonID, shop.mPersonNickName, shop.mPersonIconImage).send(body);
        // The event carries the notice with this member as sender and the recipient as target,
        // marked "success".
        EventBus.getDefault().post(new NoticeMessageEvent(2,
                NoticeDetail.from(new Notice(UserManager.getMemberId(), shop.mPersonID, body), "success")));
        // The state-loss variant lets this reply close the shop even after its state has been
        // saved.
        shop.dismissAllowingStateLoss();
    }
}
