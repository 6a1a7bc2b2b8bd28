/*
 * Accumulates paged list data and remembers the paging position from the last response, so the
 * next request can continue from it.
 */
package com.ixdarix.knowchat.common.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据管理：保存已取到的数据和下一页的游标、查询时间点
 */
public class PageManager<T> {

    /**
     * 分页应答的公共部分
     */
    public interface Page {

        String getInitTime();

        int getCursorLocation();

        int getIsListEnd();
    }

    private List<T> mDataList = new ArrayList<>();

    private String mInitTime = "";

    private int mCursorLocation;

    private boolean mListEnd;

    /**
     * 刷新：以新数据替换原有数据
     */
    public void onRefreshData(List<T> data, Page page) {
        // A new list is created instead of clearing the old one, so a list obtained earlier from
        // getDataList keeps its old contents.
        mDataList = new ArrayList<>();
        onLoadMoreData(data, page);
    }

    /**
     * 加载更多：新数据追加到末尾，记下下一页的位置
     */
    public void onLoadMoreData(List<T> data, Page page) {
        if (data != null) {
            mDataList.addAll(data);
        }
        if (page != null) {
            mInitTime = page.getInitTime();
            mCursorLocation = page.getCursorLocation();
            // Only the value 1 marks the end. A null page leaves the cursor, time and end flag
            // from the previous load in place.
            mListEnd = page.getIsListEnd() == 1;
        }
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public String getInitTime() {
        return mInitTime;
    }

    public int getCursorLocation() {
        return mCursorLocation;
    }

    public boolean isListEnd() {
        return mListEnd;
    }
}
