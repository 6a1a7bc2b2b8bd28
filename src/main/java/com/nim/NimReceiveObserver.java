package com.nim;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.NotifyManager;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.db.BlackListDao;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeEvent;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 收到的自定义消息：解析成通知，记进通知历史，以“收到”事件发给页面；再记一条未读消息，由主界面点亮消息红点
 */
class NimReceiveObserver implements Observer<List<IMMessage>> {

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (!(message.getAttachment() instanceof CustomAttachment)) continue;
            Notice notice = Notice.parse(((CustomAttachment) message.getAttachment()).content);
            NoticeDetail detail = notice == null ? null : NoticeDetail.from(notice, "received");
            if (detail == null) continue;
            BlackListDao.getInstance(MyApplication.getAppContext()).addNoticeHistory(UserManager.getMemberId(), notice.dialer,
                    notice.senderNickName, notice.senderIconImage, detail.getText(), false);
            EventBus.getDefault().post(new NoticeMessageEvent(1, detail));
            NotifyManager.getInstance().increaseUnreadCount(NotifyManager.TYPE_MESSAGE);
            EventBus.getDefault().post(new NoticeEvent(1));
        }
    }
}
