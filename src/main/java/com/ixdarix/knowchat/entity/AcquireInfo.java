/*
 * Plain serializable holder filled by whichever response uses it; AcquireRequest.parse sets every
 * field except acquireCount.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 全局抢聊信息：正在求聊的人数与提示文字（随配置轮询下发）；
 * 抢聊页的一条求聊：求聊会员、昵称、头像、通话类型（PV 视频 / PA 语音）与提示文字
 */
public class AcquireInfo implements Serializable {
    public int acquireCount;
    public String acquireText;
    public String memberId;
    public String nickname;
    public String iconImage;
    public String chatType;
}
