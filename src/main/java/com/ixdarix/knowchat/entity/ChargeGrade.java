package com.ixdarix.knowchat.entity;

/**
 * <b>功能：</b>角色分层设置 (ChargeGrade 节点)<br>
 */
public class ChargeGrade {

    public String roleLevel = "";//角色等级

    public String maxPrice = "";//该等级最高价
}
