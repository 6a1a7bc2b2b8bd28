/*
 * Holds the fields for an amount submission and builds its URL and XML body through the
 * BaseResponse hooks. The port chooses both the endpoint and the root element.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.network.ServiceUrls;

/**
 * <b>功能：</b>按金额提交：提现申请（WeiXinWithdrawIncrease，从账户收益 Account 或邀请收益 Invitation）
 * 与邀请收益兑换聊币（InvitationExchange）；应答只有 ReturnFlag / ReturnText<br>
 */
public class AmountRequest extends BaseResponse {

    public static final String PORT_WITHDRAW = "WeiXinWithdrawIncrease";//提现申请

    public static final String PORT_EXCHANGE = "InvitationExchange";//邀请收益兑换

    public static final String TYPE_ACCOUNT = "Account";//账户收益

    public static final String TYPE_INVITATION = "Invitation";//邀请收益

    public String port;//接口

    public String memberId;//用户编号

    public String amount;//金额

    public String withdrawType;//提现来源

    public AmountRequest(String port, String memberId, String amount, String withdrawType) {
        this.port = port;
        this.memberId = memberId;
        this.amount = amount;
        this.withdrawType = withdrawType;
    }

    @Override
    public String buildUrl() {
        return ServiceUrls.getUrl(port);
    }

    @Override
    public String buildXml() {
        // The root is port plus OnPack, so PORT_EXCHANGE gives InvitationExchangeOnPack.
        // WithdrawType is sent for every port, including an exchange.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<" + port + "OnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<Amount>" + amount + "</Amount>"
                + "<WithdrawType>" + withdrawType + "</WithdrawType>"
                + "</" + port + "OnPack>";
    }
}
