/*
 * Plain holder of four advertisement strings with getters and setters. Being Serializable lets it
 * travel in an Intent or Bundle. Nothing is validated, so any field may be null.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 大厅广告（充值页轮播图）：图片地址、点击后打开的地址
 */
public class AdvertisementBean implements Serializable {

    private String advId;
    private String advName;
    private String advImgURL;
    private String advLinkURL;

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvImgURL() {
        return advImgURL;
    }

    public void setAdvImgURL(String advImgURL) {
        this.advImgURL = advImgURL;
    }

    public String getAdvLinkURL() {
        return advLinkURL;
    }

    public void setAdvLinkURL(String advLinkURL) {
        this.advLinkURL = advLinkURL;
    }
}
