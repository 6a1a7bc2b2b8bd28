/*
 * Builds a MemberFansBrowseOnPack XML body from the member ID, time point and cursor fields
 * inherited from ContactsBrowseBaseOnPack, under a fixed request code.
 */
package com.ixdarix.knowchat.network.onpack.notice.contacts;

import com.ixdarix.knowchat.common.manager.UserManager;

/**
 * 用户粉丝列表查询请求包
 *
 */
public class MemberFansBrowseOnPack extends ContactsBrowseBaseOnPack {

    /**
     * 请求代码：大类_小类;
     */
    private static final String REQUEST_CODE = "16_148";

    public MemberFansBrowseOnPack(String initTime, String cursorLocation) {
        super();
        memberID = UserManager.getMemberID();
        this.initTime = initTime;
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        // Elements come in the order MemberID, InitTime, CursorLocation. Values go in verbatim,
        // and a null is written as the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MemberFansBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</MemberFansBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
