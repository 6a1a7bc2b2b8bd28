package com.ixdarix.knowchat.entity.notice;

/**
 * 通知内容的基类：各类通知（文字、礼物、小心愿等）给出自己的类型和 XML 内容，放进 Notice 发送
 */
public abstract class NoticeBody {

    /** 通知类型 */
    public abstract String getNoticeType();

    /** 通知内容的 XML */
    public abstract String toXml();
}
