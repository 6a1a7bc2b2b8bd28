/*
 * Builds a MemberAttentionBrowseOnPack XML body from the current member's ID, a time point and a
 * cursor position, with a fixed request code. These three fields are inherited from
 * ContactsBrowseBaseOnPack and filled in here.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 用户关注列表查询请求包
 *
 */
public class MemberAttentionBrowseOnPack extends ContactsBrowseBaseOnPack {

    /**
     * 请求代码：大类_小类;
     */
    private static final String REQUEST_CODE = "16_142";

    public MemberAttentionBrowseOnPack(String initTime, String cursorLocation) {
        // The parent constructor runs first, so these assignments replace anything it set.
        super();
        memberID = UserManager.getMemberID();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberAttentionBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</MemberAttentionBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
