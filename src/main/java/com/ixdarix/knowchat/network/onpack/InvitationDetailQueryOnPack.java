/*
 * Builds the invitation-code lookup keyed by the local match code. It produces an
 * InvitationDetailQueryOnPack XML document with request code 10_108.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 按本机匹配码（LocalID）查询邀请码请求包
 */
public class InvitationDetailQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "10_108";

    /**
     * The field is public and not final, so it can be changed after construction. getXml reads
     * whatever it holds at call time.
     */
    public String localID;

    public InvitationDetailQueryOnPack(String localID) {
        this.localID = localID;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationDetailQueryOnPack>")
                .append("<LocalID>" + localID + "</LocalID>")
                .append("</InvitationDetailQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
