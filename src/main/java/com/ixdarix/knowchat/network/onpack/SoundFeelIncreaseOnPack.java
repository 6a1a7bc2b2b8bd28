/*
 * Builds the like or dislike request for one sound. The setters fill the member, the sound and the
 * feel type, getXml serialises them, and getRequestCode returns the fixed code. isFeelLike lets
 * callers read back which choice is being sent.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 声音喜欢/不喜欢请求包: FeelType 1 喜欢, 0 不喜欢
 */
public class SoundFeelIncreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_102";

    /**
     * 喜欢
     */
    public static final int FEEL_LIKE = 1;

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 语音ID
     */
    private String soundID;

    /**
     * 喜欢 1 / 不喜欢 0
     */
    private int feelType;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setSoundID(String soundID) {
        this.soundID = soundID;
    }

    public void setFeelType(int feelType) {
        this.feelType = feelType;
    }

    /**
     * 是否为喜欢
     */
    public boolean isFeelLike() {
        // Only exactly 1 counts as liking. The default 0 and any other value give false: for
        // example, setFeelType(2) makes this false, yet getXml still sends 2 unchanged.
        return feelType == FEEL_LIKE;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SoundFeelIncreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<SoundID>" + soundID + "</SoundID>")
                .append("<FeelType>" + feelType + "</FeelType>")
                .append("</SoundFeelIncreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
