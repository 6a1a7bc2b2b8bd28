/*
 * Builds the request that submits a recorded sound. The setters take the member, the song resource
 * it was recorded against and the sound's address, and getXml writes them into XML next to the
 * fixed code from getRequestCode.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 提交录制的语音: 朗读的歌曲资源ID 与上传后得到的语音地址
 */
public class SoundIncreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_105";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 歌曲资源ID
     */
    private String resourceID;

    /**
     * 语音地址
     */
    private String soundURL;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setResourceID(String resourceID) {
        this.resourceID = resourceID;
    }

    public void setSoundURL(String soundURL) {
        this.soundURL = soundURL;
    }

    @Override
    public String getXml() {
        // Only SoundURL passes through TextEncodeUtils.encode before going into its element;
        // MemberID and ResourceID are appended as they are.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SoundIncreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<ResourceID>" + resourceID + "</ResourceID>")
                .append("<SoundURL>" + TextEncodeUtils.encode(soundURL) + "</SoundURL>")
                .append("</SoundIncreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
