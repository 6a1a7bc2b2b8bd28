package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 广告明细（CAChatAdvertBrowse、大厅弹窗广告）
 */
public class Advertisement implements Serializable {

    public String unid;         // 广告UNID
    public String advName;      // 广告名称
    public String advImgUrl;    // 广告图片
    public String advStart;     // 开始时间
    public String advStop;      // 结束时间
    public String advUrl;       // 点击打开的地址
    public String advJumpType;  // 跳转类型

    public String advertiseId;  // 弹窗广告ID
    public String popupState;   // 弹窗状态，"0" 为未弹出过
    public String advPage;      // 弹窗所属广告页
}
