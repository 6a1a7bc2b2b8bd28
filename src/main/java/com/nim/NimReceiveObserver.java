/*
 * Turns incoming SDK messages into received notices, one by one. Custom attachments are parsed
 * into a notice that also supplies the sender icon. Audio and location messages become a single
 * text line. Other message types and unparsable payloads are dropped. Each kept notice goes first
 * into the member's notice history and then out as two events, with the unread message count
 * raised by one between them.
 */
package com.nim;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.NotifyManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeEvent;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 收到的自定义消息：解析成通知；语音、位置消息记成一行文字（“[语音] N"”、“[位置] 地址”），发送方昵称取自推送附加内容。
 * 记进通知历史，以“收到”事件发给页面；再记一条未读消息，由主界面点亮消息红点
 */
class NimReceiveObserver implements Observer<List<IMMessage>> {

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            NoticeDetail detail;
            String iconImage = null;
            // A payload that fails to parse yields a null detail, which is skipped below.
            if (message.getAttachment() instanceof CustomAttachment) {
                Notice notice = Notice.parse(((CustomAttachment) message.getAttachment()).content);
                detail = notice == null ? null : NoticeDetail.from(notice, "received");
                iconImage = notice == null ? null : notice.senderIconImage;
            } else if (message.getAttachment() instanceof AudioAttachment) {
                // Whole seconds by integer division: 3500 becomes 3.
                detail = line(message, "[语音] " + ((AudioAttachment) message.getAttachment()).getDuration() / 1000 + "\"");
            } else if (message.getAttachment() instanceof LocationAttachment) {
                detail = line(message, "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress());
            } else {
                // Other attachment types, and messages without an attachment, are ignored.
                continue;
            }
            if (detail == null) continue;
            // Only custom notices carry an icon; the audio and location lines store null.
            BlackListDao.getInstance(MyApplication.getAppContext()).addNoticeHistory(UserManager.getMemberId(), detail.fromPersonID,
                    detail.fromNickName, iconImage, detail.getText(), false);
            // One unread message per kept message, with both events posted each time.
            EventBus.getDefault().post(new NoticeMessageEvent(1, detail));
            NotifyManager.getInstance().increaseUnreadCount(NotifyManager.TYPE_MESSAGE);
            EventBus.getDefault().post(new NoticeEvent(1));
        }
    }

    /** 语音、位置消息：以文字行作为收到的一条私信 */
    private static NoticeDetail line(IMMessage message, String text) {
        NoticeDetail detail = new NoticeDetail();
        detail.fromPersonID = message.getFromAccount();
        detail.toPersonID = message.getSessionId();
        // Without a push payload, the sender's account id is used as the nickname.
        detail.fromNickName = message.getPushPayload() == null ? message.getFromAccount()
                : String.valueOf(message.getPushPayload().get("sender"));
        detail.sendStatus = "received";
        detail.noticeBody = new NoticeBodyPersonText(text, false);
        return detail;
    }
}
