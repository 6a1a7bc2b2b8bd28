/*
 * Builds a MemberBlacklistBrowseOnPack XML body from the current member's ID, a time point and a
 * cursor position, under a fixed request code. Unlike the packs built on ContactsBrowseBaseOnPack,
 * it extends BasicOnPack and declares these three fields itself.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 会员黑名单列表查询请求包
 *
 */
public class MemberBlacklistBrowseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类;
     */
    private static final String REQUEST_CODE = "16_145";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 查询时间点
     */
    private String initTime;

    /**
     * 游标位置
     */
    private String cursorLocation;

    public MemberBlacklistBrowseOnPack(String initTime, String cursorLocation) {
        super();
        // The member ID is captured now. initTime and cursorLocation come from the caller and are
        // written verbatim, with a null showing as the text null.
        memberID = UserManager.getMemberID();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberBlacklistBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</MemberBlacklistBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
