/*
 * Builds the balance query for one member. It wraps the member ID in a MyBalanceQueryOnPack XML
 * document sent with request code 18_102.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 我的余额查询请求包
 */
public class MyBalanceQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_102";

    /** 会员ID */
    private String memberID;

    public MyBalanceQueryOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // The member ID is written unencoded, and a null ID yields <MemberID>null</MemberID>.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<MyBalanceQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</MyBalanceQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
