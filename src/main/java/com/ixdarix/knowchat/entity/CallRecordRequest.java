/*
 * Holds the paging inputs for the recent-call browse and builds its URL, with a fresh Unid, and
 * its XML body.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 最近通话浏览 接口名称：ChatCallRecordBrowse（MemberID、CursorLocation、InitTime），经 SessionConfigRequest 发送
 */
public class CallRecordRequest {

    public String memberID;
    /**
     * Written into the body as a decimal number; CallRecordListResponse carries CursorLocation and
     * InitTime fields of the same names.
     */
    public int cursorLocation;
    public String initTime;

    public CallRecordRequest(String memberID, int cursorLocation, String initTime) {
        this.memberID = memberID;
        this.cursorLocation = cursorLocation;
        this.initTime = initTime;
    }

    public String getUrl() {
        String transactionNo = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + transactionNo + "&Port=ChatCallRecordBrowse";
    }

    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?><ChatCallRecordBrowseOnPack><MemberID>" + memberID
                + "</MemberID><CursorLocation>" + cursorLocation + "</CursorLocation><InitTime>" + initTime
                + "</InitTime></ChatCallRecordBrowseOnPack>";
    }
}
