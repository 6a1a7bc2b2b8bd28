/*
 * Builds an XML query body carrying a call ID from the caller and the current member's ID, under a
 * fixed request code.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 未接通话汇总信息查询请求包
 *
 */
public class CallMissedSummaryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类;
     */
    private static final String REQUEST_CODE = "14_102";

    /**
     * 通话ID
     */
    private String callID;

    /**
     * 会员ID
     */
    private String memberID;

    public CallMissedSummaryOnPack(String callID) {
        this.callID = callID;
        // The member ID is taken from UserManager once, at construction.
        memberID = UserManager.getMemberID();
    }

    @Override
    public String getXml() {
        // CallID is written before MemberID. Both are inserted verbatim, and a null becomes the
        // text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CallMissedSummaryOnPack>")
                .append("<CallID>" + callID + "</CallID>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</CallMissedSummaryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
