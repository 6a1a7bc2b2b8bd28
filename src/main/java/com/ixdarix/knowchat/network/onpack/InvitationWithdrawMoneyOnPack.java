/*
 * Builds the request that moves a member's invitation earnings into the account balance, under
 * request code 19_102. Only the member ID is sent, so the pack names no amount.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 邀请收益提取请求包：把邀请收益提取到账户余额
 */
public class InvitationWithdrawMoneyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_102";

    /** 会员ID */
    private String memberID;

    public InvitationWithdrawMoneyOnPack(String memberID) {
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // The body is a single MemberID element inside a root element named after the class.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<InvitationWithdrawMoneyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("</InvitationWithdrawMoneyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
