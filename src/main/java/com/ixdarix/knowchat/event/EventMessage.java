/*
 * Event whose message is posted when the invite reward status changes.
 */
package com.ixdarix.knowchat.event;

/**
 * 邀请奖励状态变化（收到后隐藏首页的邀请入口）
 */
public class EventMessage {
    public final String message;

    public EventMessage(String message) {
        this.message = message;
    }
}
