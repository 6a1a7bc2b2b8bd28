package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 联系人（好友、粉丝、关注）分页浏览请求包的公共字段
 */
public abstract class ContactsBrowseBaseOnPack extends BasicOnPack {

    /** 会员ID */
    protected String memberID;
    /** 初始化时间戳：首页为空，下一页原样带回 */
    protected String initTime;
    /** 游标位置 */
    protected String cursorLocation;
}
