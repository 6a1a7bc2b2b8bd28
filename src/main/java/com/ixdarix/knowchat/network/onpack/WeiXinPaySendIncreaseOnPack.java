/*
 * Builds the request for the AndroidWeiXinPaySendIncrease port, carrying a member ID, the total
 * fee and a knowcoin amount, all as strings set once in the constructor.
 * getWeiXinPaySendIncreaseUrl supplies the endpoint with a fresh Unid, getXml turns the fields
 * into JSON through the shared Gson, and getRequestCode returns a fixed code.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.AppComponents;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.network.RequestPack;

import java.util.UUID;

public class WeiXinPaySendIncreaseOnPack extends BasicOnPack implements RequestPack {

    /**
     * 会员号码
     */
    private String memberID;

    /**
     * 总共支付的费用
     */
    private String total_fee;

    /**
     * 充值的知币数
     */
    private String chargeknowcoin;

    public WeiXinPaySendIncreaseOnPack(String memberID, String total_fee, String chargeknowcoin) {

        this.memberID = memberID;

        this.total_fee = total_fee;

        this.chargeknowcoin = chargeknowcoin;
    }

    /**
     * Get the WeiXinPay send increase url.
     */
    public String getWeiXinPaySendIncreaseUrl() {
        // Hyphens are stripped and letters uppercased, giving 32 hex digits that differ on every
        // call.
        final String uniqueId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.path + "PortCall" + "?Unid=" + uniqueId + "&Port=" + "AndroidWeiXinPaySendIncrease";
    }

    @Override
    public String getXml() {
        // Field names such as total_fee and chargeknowcoin are read by reflection, so renaming
        // them changes the JSON.
        return AppComponents.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "16_201";
    }
}
