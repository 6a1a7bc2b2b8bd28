/*
 * Builds the request that changes a member's private-message charging setting, under code 18_105.
 * getXml writes the member ID and the setting into a NoticeChargingSettingModifyOnPack document.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 私信收费设置修改请求包
 */
public class NoticeChargingSettingModifyOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "18_105";

    /** 会员ID */
    private String memberID;

    /** 私信收费：Charge 收费，Free 免费 */
    private String noticeCharging;

    /**
     * noticeCharging is not checked against Charge or Free. Any other string, or null, is sent
     * unchanged.
     */
    public NoticeChargingSettingModifyOnPack(String memberID, String noticeCharging) {
        this.memberID = memberID;
        this.noticeCharging = noticeCharging;
    }

    /**
     * Returns the setting exactly as passed to the constructor.
     */
    public String getNoticeCharging() {
        return noticeCharging;
    }

    @Override
    public String getXml() {
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<NoticeChargingSettingModifyOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<NoticeCharging>" + noticeCharging + "</NoticeCharging>")
                .append("</NoticeChargingSettingModifyOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
