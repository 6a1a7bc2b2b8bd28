/*
 * Builds a MemberFriendBrowseOnPack XML body from the inherited member ID, time point and cursor
 * fields, sent under a fixed request code.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 会员好友列表查询请求包
 *
 */
public class MemberFriendBrowseOnPack extends ContactsBrowseBaseOnPack {

    /**
     * 请求代码：大类_小类;
     */
    private static final String REQUEST_CODE = "16_149";

    public MemberFriendBrowseOnPack(String initTime, String cursorLocation) {
        super();
        // The current member's ID is fixed at construction, while the time point and cursor come
        // from the caller.
        memberID = UserManager.getMemberID();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberFriendBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</MemberFriendBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
