/*
 * Holds the call ID and member ID for deleting one call record and builds the matching URL and XML
 * body; the class has no parser of its own.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 删除通话记录（14_101） 接口名称：ChatCallRecordDecrease（CallID、MemberID），应答为 BaseResponse
 */
public class CallRecordEntity {

    public String callId;
    public String memberID;

    public CallRecordEntity(String callId, String memberID) {
        this.callId = callId;
        this.memberID = memberID;
    }

    public String getUrl() {
        // Each call makes a new Unid, so two getUrl calls on one instance give different URLs.
        String transactionNo = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + transactionNo + "&Port=ChatCallRecordDecrease";
    }

    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?><ChatCallRecordDecreaseOnPack><CallID>" + callId
                + "</CallID><MemberID>" + memberID + "</MemberID></ChatCallRecordDecreaseOnPack>";
    }
}
