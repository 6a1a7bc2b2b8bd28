package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 全局抢聊信息：正在求聊的人数与提示文字（随配置轮询下发）
 */
public class AcquireInfo implements Serializable {
    public int acquireCount;
    public String acquireText;
}
