/*
 * Immutable event carrying a single notice type code for subscribers.
 */
package com.ixdarix.knowchat.event;

/**
 * 通知事件，type 为通知类型
 */
public class NoticeEvent {
    public final int type;

    public NoticeEvent(int type) {
        this.type = type;
    }
}
