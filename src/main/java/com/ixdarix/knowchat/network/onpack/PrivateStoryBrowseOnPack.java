/*
 * Builds the private story browse request with request code 16_151. The member ID is set through
 * setMemberID rather than a constructor, and getXml writes it into a PrivateStoryBrowseOnPack
 * document.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 私密故事浏览请求包
 */
public class PrivateStoryBrowseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_151";

    /**
     * 会员ID
     */
    private String memberID;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberID() {
        return memberID;
    }

    @Override
    public String getXml() {
        // If setMemberID was never called, the element reads <MemberID>null</MemberID>. The value
        // is not encoded.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<PrivateStoryBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</PrivateStoryBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
