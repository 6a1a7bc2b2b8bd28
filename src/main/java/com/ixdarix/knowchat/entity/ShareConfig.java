/*
 * Plain serializable record of one share configuration; ShareConfigResponseListener.parse fills
 * one per ShareConfig element.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 分享配置（按菜单编号）：标题、内容、链接、图片、可分享的平台
 */
public class ShareConfig implements Serializable {

    public String menuId;
    public String title;
    public String content;
    public String shareUrl;     // 链接，调用方在后面拼接会员号等参数
    public String imageUrl;
    public String platforms;    // 可分享的平台，逗号分隔
}
