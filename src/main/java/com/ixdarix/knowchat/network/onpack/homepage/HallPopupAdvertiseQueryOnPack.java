/*
 * Builds an XML query body with the current member's ID and a page key, under a fixed request
 * code. The key is whatever string the caller passes. Each of the four public constants holds its
 * own name as text, and nothing in this class reads them, though a caller can pass one as advPage.
 */
package com.ixdarix.knowchat.network.onpack.homepage;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 大厅弹窗广告查询请求包
 * */

public class HallPopupAdvertiseQueryOnPack extends BasicOnPack {

    public static final String RecommendPopupAdvertise = "RecommendPopupAdvertise";
    public static final String PopularPopupAdvertise = "PopularPopupAdvertise";
    public static final String RookiePopupAdvertise = "RookiePopupAdvertise";
    public static final String FreePopupAdvertise = "FreePopupAdvertise";
    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "12_112";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * Advertise Key
     */
    private String advPage;

    public HallPopupAdvertiseQueryOnPack(String advPage) {
        // The member ID is captured at construction, not when getXml runs.
        memberID = UserManager.getMemberID();
        this.advPage = advPage;
    }

    @Override
    public String getXml() {
        StringBuffer sbXml = new StringBuffer();
        // Both values go between their tags verbatim, and a null one appears as the text null.
        sbXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HallPopupAdvertiseQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<AdvPage>" + advPage + "</AdvPage>")
                .append("</HallPopupAdvertiseQueryOnPack>");

        return sbXml.toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
