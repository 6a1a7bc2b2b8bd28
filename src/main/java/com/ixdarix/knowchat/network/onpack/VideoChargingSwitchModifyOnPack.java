/*
 * Builds the request that turns video call answering on or off. The constructor fixes the member
 * and the switch value, getXml serialises them, and getVideoEnabled exposes the value being sent.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 视频聊天收费开关修改请求包
 */
public class VideoChargingSwitchModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_104";

    /** 会员ID */
    private String memberID;

    /** 视频接听开关：Allow 开启，Forbid 关闭 */
    private String videoEnabled;

    public VideoChargingSwitchModifyOnPack(String memberID, String videoEnabled) {
        this.memberID = memberID;
        this.videoEnabled = videoEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    @Override
    public String getXml() {
        // VideoEnabled is written verbatim, so any string other than the two documented values
        // reaches the request unchanged.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoChargingSwitchModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<VideoEnabled>" + videoEnabled + "</VideoEnabled>")
                .append("</VideoChargingSwitchModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
