package com.ixdarix.knowchat.entity;

/**
 * 通话记录
 */
public class KnowCall {

    public String callId;
    public String fromMemberId;     // 主叫
    public String toMemberId;       // 被叫
    public String callType;         // "PA" 语音，"PV" 视频
    public String callDirection;    // "Come" 呼入，"Go" 呼出
    public String nickname;         // 对方昵称
    public String iconUrl;          // 对方头像
    public String callTime;
    public String callDuration;
}
