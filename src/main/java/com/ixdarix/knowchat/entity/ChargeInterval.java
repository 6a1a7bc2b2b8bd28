package com.ixdarix.knowchat.entity;

/**
 * <b>功能：</b>价格区间 (ChargeInterval 节点)<br>
 */
public class ChargeInterval {

    public String chargeKnowCoin = "";//可选价格(知币)
}
