package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 充值套餐 (CurPayPackageConfigBrowse 的 CurPayPackage 节点) 或VIP套餐 (VIPPayPackage), 经 Intent 传给支付方式页.
 */
public class CurPayPackageBean implements Serializable {

    public String chargeKnowCoin;// 充值知币数

    public String total_Fee;// 价钱(元)

    public String showLabel;// 标签

    public String showRemark;// 备注

    public String weiXinPaySwitch;// 是否支持微信充值, 由充值页带上

    public String monthNum;// 开通VIP的月数 (VIP套餐, 知币套餐为空)
}
