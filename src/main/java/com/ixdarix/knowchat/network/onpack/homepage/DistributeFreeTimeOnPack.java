/*
 * Builds a DistributeFreeTimeOnPack XML body that holds only the current member's ID, with a fixed
 * request code.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 分配一次免费通话的网络通讯请求数据包
 *
 */
public class DistributeFreeTimeOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "11_125";

    /**
     * 会员ID
     */
    private String memberID;

    public DistributeFreeTimeOnPack() {
        // The ID is read once here, so a pack built before the logged-in member changes keeps the
        // old ID.
        memberID = UserManager.getMemberID();
    }

    @Override
    public String getXml() {
        // The ID is inserted verbatim, and if it is null, string concatenation writes the text
        // null into MemberID.
        StringBuffer sbXml = new StringBuffer();
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DistributeFreeTimeOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</DistributeFreeTimeOnPack>");

        return sbXml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
