/*
 * Event carrying the list position that triggered loading more short videos.
 */
package com.ixdarix.knowchat.event;

/**
 * 小视频列表追加数据后的通知：position 为触发加载更多的位置
 */
public class AdapterNotifyEvent {

    public int position;

    public AdapterNotifyEvent(int position) {
        this.position = position;
    }
}
