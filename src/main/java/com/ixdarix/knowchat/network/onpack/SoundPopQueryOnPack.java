/*
 * Builds the query for the recording prompt pop-up. The member is fixed in the constructor, so one
 * instance always asks for that same member.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 录音引导弹窗查询请求包
 */
public class SoundPopQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_103";

    /**
     * 会员ID
     */
    private String memberID;

    public SoundPopQueryOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // MemberID is the only payload and is appended as given; a null member is written as the
        // text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SoundPopQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</SoundPopQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
