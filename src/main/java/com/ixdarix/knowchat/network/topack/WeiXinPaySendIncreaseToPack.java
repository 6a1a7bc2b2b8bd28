/*
 * Holds WeChat Pay parameters read from a JSON reply with the app's shared Gson, which fills each
 * field from the JSON key of the same name. parse never returns null: bad or empty input gives an
 * object whose fields are all null.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.AppComponents;

/**
 * 微信支付参数应答 (JSON): appid, partnerid, prepay_id, noncestr, timestamp, sign, out_trade_no.
 * 字段名即 JSON 键名.
 */
public class WeiXinPaySendIncreaseToPack {

    private String appid;

    private String partnerid;

    private String prepay_id;

    private String noncestr;

    private String timestamp;

    private String sign;

    private String out_trade_no;

    /**
     * 解析应答JSON; 解析不了时得到一个各项为空的对象 (没有 sign)
     */
    public static WeiXinPaySendIncreaseToPack parse(String json) {
        WeiXinPaySendIncreaseToPack toPack = null;
        try {
            toPack = AppComponents.getInstance().getGson().fromJson(json, WeiXinPaySendIncreaseToPack.class);
        } catch (Exception e) {
            // 非 JSON 应答
        }
        // Gson returns null for empty input, so both this fallback and the catch above yield a
        // blank object.
        return toPack != null ? toPack : new WeiXinPaySendIncreaseToPack();
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
