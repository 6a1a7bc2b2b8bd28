/*
 * Builds a Notice from the current member to one recipient, wraps its string form in a NIM
 * point-to-point custom message with a push text naming the sender, and sends it. It then stores a
 * readable history row so the lobby shows the conversation. The recipient's nickname and icon are
 * kept only for that row.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBody;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;

/**
 * 给一位会员发通知：当前用户为发送方，通知（Notice.toString()）作为云信点对点自定义消息发出，并记进通知历史（消息页的会话）。
 */
public class PersonNoticeSender {

    private final String mToMemberId;
    /** 对方昵称、头像（会话列表显示用） */
    final String mToNickName;
    final String mToIconImage;

    public PersonNoticeSender(String toMemberId, String toNickName, String toIconImage) {
        mToMemberId = toMemberId;
        mToNickName = toNickName;
        mToIconImage = toIconImage;
    }

    public void send(NoticeBody body) {
        Notice notice = new Notice(UserManager.getMemberId(), mToMemberId, body);
        // The body's XML is stored on the notice before toString() is called for the attachment.
        notice.noticeBody = notice.getNoticeBodyXml();
        IMMessage message = MessageBuilder.createCustomMessage(mToMemberId, SessionTypeEnum.P2P,
                new CustomAttachment(notice.toString()));
        // senderNickName comes from the Notice built above, which takes the current member as the
        // sender.
        message.setPushContent(notice.senderNickName + "发来一条消息");
        NIMSDK.getMsgService().sendMessage(message, false);
        // The row is written right after sendMessage returns, and its status is always the fixed
        // "success".
        NoticeDetail detail = NoticeDetail.from(notice, "success");
        // When NoticeDetail.from returns null, the message has still been sent but no history row
        // is written.
        if (detail != null) {
            // The application context is used because the sender is not tied to any activity.
            BlackListDao.getInstance(MyApplication.getAppContext()).addNoticeHistory(UserManager.getMemberId(), mToMemberId,
                    mToNickName, mToIconImage, detail.getText(), true);
        }
    }
}
