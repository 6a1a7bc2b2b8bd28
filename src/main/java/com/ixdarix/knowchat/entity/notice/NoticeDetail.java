/*
 * Turns a Notice into a row of the in-call message list. from picks the NoticeBody subclass by
 * noticeType and rebuilds it from the body XML with tag. getText gives the line shown in
 * conversation lists, and getItemType chooses the gift or text row layout.
 */
package com.ixdarix.knowchat.entity.notice;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalravan.common.NoticeInVideoCallAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通话中列表的一条通知：发送方、接收方、发送状态（received / success / failure）、内容；类型为列表布局 ID
 */
public class NoticeDetail implements MultiItemEntity {

    public String fromPersonID;
    public String toPersonID;
    public String fromNickName;
    public String sendStatus;
    public NoticeBody noticeBody;

    /** 由 Notice 得到，内容按类型解析；不认识的类型为 null */
    public static NoticeDetail from(Notice notice, String sendStatus) {
        NoticeDetail detail = new NoticeDetail();
        detail.fromPersonID = notice.dialer;
        detail.toPersonID = notice.picker;
        detail.fromNickName = notice.senderNickName;
        detail.sendStatus = sendStatus;
        String xml = notice.getNoticeBodyXml();
        // Only these four types are recognised; any other type, including null, makes from return
        // null.
        if (NoticeBodyPersonNoticeCall.NOTICE_TYPE.equals(notice.noticeType)) {
            detail.noticeBody = new NoticeBodyPersonNoticeCall(tag(xml, "NormalText"));
        } else if (NoticeBodyGiftNotice.NOTICE_TYPE.equals(notice.noticeType)) {
            detail.noticeBody = new NoticeBodyGiftNotice(tag(xml, "GiftID"), tag(xml, "GiftName"));
        } else if (NoticeBodySmallHope.NOTICE_TYPE.equals(notice.noticeType)) {
            detail.noticeBody = new NoticeBodySmallHope(tag(xml, "Code"), tag(xml, "Text"));
        } else if (NoticeBodyPersonText.NOTICE_TYPE.equals(notice.noticeType)) {
            detail.noticeBody = new NoticeBodyPersonText(tag(xml, "NormalText"), "1".equals(tag(xml, "ContainsEmoji")));
        } else {
            return null;
        }
        return detail;
    }

    /** 会话和私信页显示的文字：礼物为“[礼物] 礼物名” */
    public String getText() {
        if (noticeBody instanceof NoticeBodyGiftNotice) {
            return "[礼物] " + ((NoticeBodyGiftNotice) noticeBody).giftName;
        } else if (noticeBody instanceof NoticeBodySmallHope) {
            return ((NoticeBodySmallHope) noticeBody).text;
        } else if (noticeBody instanceof NoticeBodyPersonText) {
            return ((NoticeBodyPersonText) noticeBody).normalText;
        }
        // Any body that is not one of the three types above is treated as a PersonNoticeCall.
        return ((NoticeBodyPersonNoticeCall) noticeBody).normalText;
    }

    private static String tag(String xml, String name) {
        // Non-greedy and DOTALL, so the first element of that name is taken even across line
        // breaks; a null xml or a missing element yields an empty string.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml == null ? "" : xml);
        // &amp; is undone last so an escaped entity survives: A&amp;lt;B becomes A&lt;B, not A<B.
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&") : "";
    }

    @Override
    public int getItemType() {
        // Only gift notices use the gift layout; every other body, including null, gets the text
        // layout.
        return noticeBody instanceof NoticeBodyGiftNotice ? NoticeInVideoCallAdapter.giftItemLayoutId
                : NoticeInVideoCallAdapter.textItemLayoutId;
    }
}
