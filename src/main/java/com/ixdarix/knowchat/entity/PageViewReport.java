/*
 * Reports that a member opened a page by posting the page code to PageViewReport. getUrl and
 * getBody can be used on their own, and report sends both through the shared RequestManager queue.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Request;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.RequestManager;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.util.UUID;

/**
 * 页面浏览上报 接口名称：PageViewReport，结果不处理
 */
public class PageViewReport {

    public String memberId;
    /** 页面编号，例如 "1005" 我的页面 */
    public String pageCode;

    public PageViewReport(String memberId, String pageCode) {
        this.memberId = memberId;
        this.pageCode = pageCode;
    }

    public String getUrl() {
        // The Unid is regenerated on each call, so every report has its own URL.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=PageViewReport";
    }

    public String getBody() {
        // Both values are inserted verbatim without escaping.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<PageViewReportOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<PageCode>" + pageCode + "</PageCode>"
                + "</PageViewReportOnPack>";
    }

    public void report() {
        // The reply goes to SilentResponseListener and SilentErrorListener; report returns before
        // any reply arrives.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, getUrl(),
                new SilentResponseListener(), new SilentErrorListener(), null);
        request.setBody(getBody());
        RequestManager.getInstance().add(request);
    }
}
