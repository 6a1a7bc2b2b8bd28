/*
 * Builds the URL and XML body for the real-name verification call from a member ID, name, ID
 * number and bank card number. It only builds the request and holds no reply fields.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 实名认证 接口名称：IdentityAuthenVerify；请求：会员ID、姓名、身份证号、银行卡号；响应见 ResponseResult
 */
public class IdentityAuthenRequest {

    public String memberId;
    public String realName;
    public String idNumber;
    public String cardNumber;

    public IdentityAuthenRequest(String memberId, String realName, String idNumber, String cardNumber) {
        this.memberId = memberId;
        this.realName = realName;
        this.idNumber = idNumber;
        this.cardNumber = cardNumber;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=IdentityAuthenVerify";
    }

    /**
     * The three entered values are escaped while memberId goes in as given; none of the three may
     * be null because escape calls replace on its argument.
     */
    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<IdentityAuthenVerifyOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<RealName>" + escape(realName) + "</RealName>"
                + "<IDNumber>" + escape(idNumber) + "</IDNumber>"
                + "<CardNumber>" + escape(cardNumber) + "</CardNumber>"
                + "</IdentityAuthenVerifyOnPack>";
    }

    private static String escape(String text) {
        // Ampersands are replaced first so the entities added later are not escaped again: "A&B<"
        // becomes "A&amp;B&lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
