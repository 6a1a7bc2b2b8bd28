/*
 * Gift notice content: it supplies the GiftNotice type and renders the gift ID and name, each
 * passed through TextEncodeUtils.encode, as two sibling elements that NoticeDetail reads back by
 * tag name.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 礼物通知：礼物 ID、名称
 */
public class NoticeBodyGiftNotice extends NoticeBody {

    public static final String NOTICE_TYPE = "GiftNotice";

    public String giftID;
    public String giftName;

    public NoticeBodyGiftNotice(String giftID, String giftName) {
        this.giftID = giftID;
        this.giftName = giftName;
    }

    @Override
    public String getNoticeType() {
        return NOTICE_TYPE;
    }

    @Override
    public String toXml() {
        return "<GiftID>" + TextEncodeUtils.encode(giftID) + "</GiftID><GiftName>" + TextEncodeUtils.encode(giftName) + "</GiftName>";
    }
}
