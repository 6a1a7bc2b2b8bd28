/*
 * Serializable page of song results with plain accessors.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 歌曲搜索的一类结果（按歌名或按歌手）：歌曲列表、下一页游标、是否已到末尾（1 为末尾）
 */
public class ResourceListBean implements Serializable {

    /**
     * Null until set.
     */
    private List<SongResourceBean> resources;
    /**
     * Cursor for requesting the next page; 0 until set.
     */
    private int cursorLocation;
    /**
     * An int that defaults to 0, so a bean never given a value reads as not at the end.
     */
    private int isListEnd;

    public List<SongResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<SongResourceBean> resources) {
        this.resources = resources;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public int getIsListEnd() {
        return isListEnd;
    }

    public void setIsListEnd(int isListEnd) {
        this.isListEnd = isListEnd;
    }
}
