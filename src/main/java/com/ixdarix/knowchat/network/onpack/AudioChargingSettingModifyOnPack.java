/*
 * Sends a member's new audio call price under request code 18_108. Both values are strings fixed
 * in the constructor and are written into the XML body unchanged.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 语音聊天收费设置修改请求包
 */
public class AudioChargingSettingModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_108";

    /** 会员ID */
    private String memberID;

    /** 语音接听价格（聊币/分钟），0 为免费 */
    private String audioPrice;

    public AudioChargingSettingModifyOnPack(String memberID, String audioPrice) {
        this.memberID = memberID;
        // The price is not checked or converted here. For example, "0" becomes
        // <AudioPrice>0</AudioPrice>, and a null price becomes the text null.
        this.audioPrice = audioPrice;
    }

    @Override
    public String getXml() {
        // Only these two fields make up the body. No CheckCode or key appears in it.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioChargingSettingModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<AudioPrice>" + audioPrice + "</AudioPrice>")
                .append("</AudioChargingSettingModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
