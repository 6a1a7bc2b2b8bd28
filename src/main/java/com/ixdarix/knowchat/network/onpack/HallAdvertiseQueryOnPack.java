/*
 * Builds the lobby advertisement query for a member and an advertisement page. Both values go into
 * a HallAdvertiseQueryOnPack XML document, and the request code is 12_111.
 */
package com.ixdarix.knowchat.network.onpack;

/**
 * 大厅广告查询请求包 (AdvPage 如 ChargeAdvertise: 充值页广告)
 *
 */
public class HallAdvertiseQueryOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "12_111";

    /**
     * 会员ID
     */
    private String memberID;

    /**
     * 广告页
     */
    private String advPage;

    public HallAdvertiseQueryOnPack(String memberID, String advPage) {
        this.memberID = memberID;
        this.advPage = advPage;
    }

    @Override
    public String getXml() {
        // AdvPage is written exactly as passed, with no check or encoding. For example,
        // ChargeAdvertise yields <AdvPage>ChargeAdvertise</AdvPage>.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HallAdvertiseQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<AdvPage>" + advPage + "</AdvPage>")
                .append("</HallAdvertiseQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
