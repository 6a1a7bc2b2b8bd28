package com.nim;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NoticeMessageEvent;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 收到的自定义消息：解析成通知，以“收到”事件发给页面
 */
class NimReceiveObserver implements Observer<List<IMMessage>> {

    @Override
    public void onEvent(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            if (!(message.getAttachment() instanceof CustomAttachment)) continue;
            Notice notice = Notice.parse(((CustomAttachment) message.getAttachment()).content);
            NoticeDetail detail = notice == null ? null : NoticeDetail.from(notice, "received");
            if (detail != null) EventBus.getDefault().post(new NoticeMessageEvent(1, detail));
        }
    }
}
