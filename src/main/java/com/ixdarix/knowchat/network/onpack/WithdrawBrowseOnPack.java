/*
 * Builds the paged withdrawal history request for one month. The setters fill the member, the
 * month, the progress filter, the time point and the cursor. getXml serialises them in a fixed
 * element order with the code from getRequestCode. Any field never set is written as the text
 * null, except the cursor, which defaults to 0.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 提现明细浏览请求包: 按月 (YearMonth yyyyMM) 分页, 首页 InitTime 为空、CursorLocation 为 0, 之后带回上次应答的值
 *
 */
public class WithdrawBrowseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "16_213";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 年月 yyyyMM
     */
    private String yearMonth;

    /**
     * 查询时间点
     */
    private String initTime;

    /**
     * 游标位置
     */
    private int cursorLocation;

    /**
     * 提现进度 (All: 全部)
     */
    private String stepFlag;

    public void setStepFlag(String stepFlag) {
        this.stepFlag = stepFlag;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    @Override
    public String getXml() {
        // Elements go in the order MemberID, YearMonth, InitTime, CursorLocation, StepFlag.
        // yearMonth is not checked against the yyyyMM form here, so the caller must format it.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<WithdrawBrowseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<YearMonth>" + yearMonth + "</YearMonth>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("<StepFlag>" + stepFlag + "</StepFlag>")
                .append("</WithdrawBrowseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
