/*
 * Builds the request that changes the video call price. The constructor fixes the member and the
 * price, and getXml writes both into XML next to a fixed request code.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 视频聊天收费设置修改请求包
 */
public class VideoChargingSettingModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_109";

    /** 会员ID */
    private String memberID;

    /** 视频接听价格（聊币/分钟），0 为免费 */
    private String videoPrice;

    public VideoChargingSettingModifyOnPack(String memberID, String videoPrice) {
        this.memberID = memberID;
        this.videoPrice = videoPrice;
    }

    @Override
    public String getXml() {
        // videoPrice is a string sent exactly as it was passed, so the caller must format it; no
        // range or number check happens here.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VideoChargingSettingModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<VideoPrice>" + videoPrice + "</VideoPrice>")
                .append("</VideoChargingSettingModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
