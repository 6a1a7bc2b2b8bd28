/*
 * Pairs a direction code with a notice detail; only consumed can change after construction.
 */
package com.ixdarix.knowchat.event;

import com.ixdarix.knowchat.entity.notice.NoticeDetail;

/**
 * 通知消息：type 1 收到、2 发出；consumed 表示已被页面处理
 */
public class NoticeMessageEvent {

    public final int type;
    public final NoticeDetail notice;
    /**
     * Starts false; receivers may set it to mark the notice as handled.
     */
    public boolean consumed;

    public NoticeMessageEvent(int type, NoticeDetail notice) {
        this.type = type;
        this.notice = notice;
    }
}
