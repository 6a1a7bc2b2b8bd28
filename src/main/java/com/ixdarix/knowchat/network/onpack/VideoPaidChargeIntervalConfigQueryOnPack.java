/*
 * Builds the query for the video call price range settings. The member given to the constructor is
 * the only payload, and getXml writes it under a fixed request code.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 视频聊天收费区间配置查询请求包
 */
public class VideoPaidChargeIntervalConfigQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_107";

    /** 会员ID */
    private String memberID;

    public VideoPaidChargeIntervalConfigQueryOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // MemberID is appended as given; a null member yields the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoPaidChargeIntervalConfigQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</VideoPaidChargeIntervalConfigQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
