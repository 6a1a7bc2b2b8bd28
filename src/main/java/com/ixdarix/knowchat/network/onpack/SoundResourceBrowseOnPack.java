/*
 * Builds the page request for the song cards offered for recording. The setters fill the member,
 * the time point and the cursor, and getXml serialises whatever the fields hold at call time,
 * paired with the fixed code from getRequestCode.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 录音歌曲卡片浏览请求包: 首页 InitTime 为空、CursorLocation 为 0, 之后带回上次应答的值
 */
public class SoundResourceBrowseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_104";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 查询时间点
     */
    private String initTime;

    /**
     * 游标位置
     */
    private int cursorLocation;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        // Elements go in the order MemberID, InitTime, CursorLocation, all unescaped. An unset
        // initTime becomes the text null, and the cursor defaults to 0.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SoundResourceBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</SoundResourceBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
