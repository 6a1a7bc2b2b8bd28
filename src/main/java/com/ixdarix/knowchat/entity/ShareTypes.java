package com.ixdarix.knowchat.entity;

/**
 * 分享/举报的来源页面
 */
public class ShareTypes {

    /** 小视频 */
    public static final String VIDEO = "ShortVideo";
}
