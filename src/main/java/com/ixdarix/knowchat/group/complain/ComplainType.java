/*
 * Content kinds a report can target, each carrying a fixed code string.
 */
package com.ixdarix.knowchat.group.complain;

/**
 * 举报的内容类型，code 随举报发给服务端
 */
public enum ComplainType {

    /**
     * 音遇中的语音
     */
    SOUND_MEET("SoundMeet"),

    /**
     * 小视频（分享面板的举报）
     */
    VIDEO("Video"),

    /**
     * 个人主页的会员（分享面板的举报）
     */
    MEMBER("Member");

    /**
     * Sent as the report's complain type.
     */
    private final String code;

    ComplainType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
