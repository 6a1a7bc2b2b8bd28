/*
 * Builds the pre-call check sent before a voice or video call, under code 13_101. Seven values are
 * set one by one through setters: dialer, picker, call type, both prices, free answering time and
 * source. getXml writes them in that order into an OfferCallVerifyOnPack document. All seven are
 * strings, so prices and durations go out exactly as the caller formatted them, and any value left
 * unset is written as the text null.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 发起通话校验请求包: ChatType PV 视频 / PA 语音
 */
public class OfferCallVerifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "13_101";

    /**
     * 拨打方会员ID
     */
    private String dialer;

    /**
     * 接听方会员ID
     */
    private String picker;

    /**
     * 通话类型 PV / PA
     */
    private String chatType;

    /**
     * 语音价格
     */
    private String audioPrice;

    /**
     * 视频价格
     */
    private String videoPrice;

    /**
     * 免费接听时长
     */
    private String freePickTime;

    /**
     * 来源
     */
    private String sourceType;

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public String getDialer() {
        return dialer;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public String getPicker() {
        return picker;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChatType() {
        return chatType;
    }

    /**
     * The price is kept as a string. No number or unit check is made before it is sent.
     */
    public void setAudioPrice(String audioPrice) {
        this.audioPrice = audioPrice;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    /**
     * The free answering time is stored as given, with no unit conversion or range check here.
     */
    public void setFreePickTime(String freePickTime) {
        this.freePickTime = freePickTime;
    }

    public String getFreePickTime() {
        return freePickTime;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getXml() {
        // Both prices are sent whichever call type is chosen, and ChatType alone tells PV from PA.
        // No value is passed through an encoder.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<OfferCallVerifyOnPack>")
                .append("<Dialer>" + dialer + "</Dialer>")
                .append("<Picker>" + picker + "</Picker>")
                .append("<ChatType>" + chatType + "</ChatType>")
                .append("<AudioPrice>" + audioPrice + "</AudioPrice>")
                .append("<VideoPrice>" + videoPrice + "</VideoPrice>")
                .append("<FreePickTime>" + freePickTime + "</FreePickTime>")
                .append("<SourceType>" + sourceType + "</SourceType>")
                .append("</OfferCallVerifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
