/*
 * Sends a member's audio switch value under request code 18_103. The value is fixed in the
 * constructor, written into the XML body, and can be read back with getAudioEnabled.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 语音聊天收费开关修改请求包
 */
public class AudioChargingSwitchModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_103";

    /** 会员ID */
    private String memberID;

    /** 语音接听开关：Allow 开启，Forbid 关闭 */
    private String audioEnabled;

    public AudioChargingSwitchModifyOnPack(String memberID, String audioEnabled) {
        this.memberID = memberID;
        // Stored as given. Only Allow and Forbid are documented, and nothing here rejects any
        // other value.
        this.audioEnabled = audioEnabled;
    }

    public String getAudioEnabled() {
        // Lets the caller see which value this request sent.
        return audioEnabled;
    }

    @Override
    public String getXml() {
        // A null value is written as the text null inside AudioEnabled.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<AudioChargingSwitchModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<AudioEnabled>" + audioEnabled + "</AudioEnabled>")
                .append("</AudioChargingSwitchModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
