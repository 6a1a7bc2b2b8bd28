/*
 * Reports a short video guess result for a member by posting a small XML pack through the shared
 * RequestManager queue.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 小视频竞猜结果上报 接口名称：VideoGuessResult
 * 请求：会员ID、结果（1 猜中，0 未猜中）；应答不处理
 */
public class GuessResultRequest {

    public String memberId;
    public int result;

    public GuessResultRequest(String memberId, int result) {
        this.memberId = memberId;
        this.result = result;
    }

    public void submit(Context context) {
        // A new Unid per submit gives each report its own URL.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The reply goes only to SilentResponseListener and SilentErrorListener; submit returns
        // before any reply arrives.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=VideoGuessResult",
                new SilentResponseListener(), new SilentErrorListener(), null);
        // result is written as its decimal int value, for example 1 or 0.
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoGuessResultOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<GuessResult>" + result + "</GuessResult>"
                + "</VideoGuessResultOnPack>");
        RequestManager.getInstance().add(request);
    }
}
