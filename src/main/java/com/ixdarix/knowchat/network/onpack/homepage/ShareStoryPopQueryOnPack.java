/*
 * Builds a ShareStoryPopQueryOnPack XML body holding the current member's ID, sent under a fixed
 * request code.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 分享故事弹窗查询请求包
 *
 */
public class ShareStoryPopQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "17_118";

    /**
     * 会员ID
     */
    private String memberID;

    public ShareStoryPopQueryOnPack() {
        // Reading the ID in the constructor fixes it for this pack, even if the logged-in member
        // later changes.
        memberID = UserManager.getMemberID();
    }

    @Override
    public String getXml() {
        StringBuffer sbXml = new StringBuffer();
        // A null ID would be written as the text null inside MemberID.
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<ShareStoryPopQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</ShareStoryPopQueryOnPack>");

        return sbXml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
