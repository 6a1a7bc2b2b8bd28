package com.ixdarix.knowchat.event;

/**
 * 网络状态改变事件（NetworkUtils 的监听在网络变化时发出，接收方自己查询当前网络类型）
 */
public class NetworkChangeEvent {
}
