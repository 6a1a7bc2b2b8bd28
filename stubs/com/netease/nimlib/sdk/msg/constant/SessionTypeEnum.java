// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum): the kind of conversation.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None,
    P2P,
    Team,
    System,
    ChatRoom
}
