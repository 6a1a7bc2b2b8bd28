/*
 * Builds the request that claims the lucky red packet during a call: getUrl makes a one-off
 * address naming CAChatCallCardReceive, and getRequestBody wraps the call ID, dialer and picker in
 * its XML pack.
 */
package com.ixdarix.knowchat.entity.call;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.entity.BaseResponse;

import java.util.UUID;

/**
 * 通话中领取幸运红包 接口名称：CAChatCallCardReceive
 */
public class CallCard extends BaseResponse {

    public String callId;
    public String dialer;
    public String picker;

    public CallCard(String callId, String dialer, String picker) {
        this.callId = callId;
        this.dialer = dialer;
        this.picker = picker;
    }

    public String getUrl() {
        // The Unid is a random UUID stripped of dashes and upper-cased, so every getUrl call
        // yields a new address.
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid="
                + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=CAChatCallCardReceive";
    }

    public String getRequestBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?><CAChatCallCardReceiveOnPack><CallID>" + callId
                + "</CallID><Dialer>" + dialer + "</Dialer><Picker>" + picker + "</Picker></CAChatCallCardReceiveOnPack>";
    }
}
