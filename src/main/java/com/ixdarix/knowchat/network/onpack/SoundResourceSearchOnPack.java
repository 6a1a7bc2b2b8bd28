/*
 * Builds the paged song search request. The setters supply the member, the keyword, the search
 * type, the time point and the cursor. getXml writes them into one XML document, and
 * getRequestCode gives the fixed code. getKeyword lets callers read back what is being searched.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 歌曲搜索请求包: SearchType 0 按歌名, 1 按歌手, 2 两者都查 (首次搜索)
 */
public class SoundResourceSearchOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_106";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 查询时间点
     */
    private String initTime;

    /**
     * 游标位置
     */
    private int cursorLocation;

    /**
     * 搜索类型
     */
    private int searchType;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    /**
     * Returns the keyword as stored; the encoded form exists only inside getXml's output.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @Override
    public String getXml() {
        // Only Keyword goes through TextEncodeUtils.encode; the other values are appended as they
        // are. If setSearchType is never called, 0 is sent, and fields that were never set become
        // the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<SoundResourceSearchOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<Keyword>" + TextEncodeUtils.encode(keyword) + "</Keyword>")
                .append("<SearchType>" + searchType + "</SearchType>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("</SoundResourceSearchOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
