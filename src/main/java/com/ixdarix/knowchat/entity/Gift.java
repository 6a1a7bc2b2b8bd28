/*
 * Carries a gift's ID, name, icon address and price, plus a received count, and is Serializable.
 */
package com.ixdarix.knowchat.entity;

import java.io.Serializable;

/**
 * 礼物：编号、名称、图标、价格；收到的礼物另有数量
 */
public class Gift implements Serializable {

    public String id;
    public String name;
    public String icon;     // 礼物图片地址
    public String price;
    public int count;       // 收到的数量
}
