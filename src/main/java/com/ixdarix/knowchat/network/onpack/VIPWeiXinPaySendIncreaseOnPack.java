/*
 * Builds the request for the VIPAndroidWeiXinPaySendIncrease port, carrying a member ID, the total
 * fee and a month count, all as strings. getVIPWeiXinPaySendIncreaseUrl supplies the endpoint,
 * getXml the JSON body and getRequestCode a fixed code. The class has no setters, so the
 * constructor sets every value.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.AppComponents;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.network.RequestPack;

import java.util.UUID;

/**
 * 微信开会员支付后查询支付状态并进行增值
 *
 *
 */
public class VIPWeiXinPaySendIncreaseOnPack extends BasicOnPack implements RequestPack {

    /**
     * 会员号码
     */
    private String MemberID;

    /**
     * 总共支付的费用
     */
    private String Total_Fee;

    /**
     * 会员开通的月数
     */
    private String MonthNum;

    public VIPWeiXinPaySendIncreaseOnPack(String MemberID, String Total_Fee, String MonthNum) {

        this.MemberID = MemberID;

        this.Total_Fee = Total_Fee;

        this.MonthNum = MonthNum;
    }

    /**
     * Get the VIP WeiXinPay send increase url.
     */
    public String getVIPWeiXinPaySendIncreaseUrl() {
        // The Unid is a new 32-character uppercase hex string on each call, made from a UUID with
        // its hyphens removed.
        final String uniqueId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.path + "PortCall" + "?Unid=" + uniqueId + "&Port=" + "VIPAndroidWeiXinPaySendIncrease";
    }

    @Override
    public String getXml() {
        // Gson reads the fields by reflection, so their capitalized names shape the JSON keys and
        // renaming one changes what is sent.
        return AppComponents.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "16_202";
    }
}
