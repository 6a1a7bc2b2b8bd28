/*
 * Builds a report request under code 19_107. There is no constructor taking values, so callers
 * fill all six fields through setters. getXml then writes them in field order into a
 * ComplainIncreaseOnPack document. A setter that is never called leaves its field null, and string
 * concatenation turns that into the literal text null in the XML.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.utils.TextEncodeUtils;

/**
 * 举报请求包: 举报人、被举报人、被举报内容ID、内容类型、原因与说明
 */
public class ComplainIncreaseOnPack extends BasicOnPack {

    /**
     * 请求代码：大类_小类
     */
    private static final String REQUEST_CODE = "19_107";

    private String memberID;
    private String beInformer;
    private String reportID;
    private String complainType;
    private String reason;
    private String description;

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setBeInformer(String beInformer) {
        this.beInformer = beInformer;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setComplainType(String complainType) {
        this.complainType = complainType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getXml() {
        // Reason and description are the only values passed through TextEncodeUtils.encode. The
        // member, informer, report ID and complaint type are inserted unchanged.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<ComplainIncreaseOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<BeInformer>" + beInformer + "</BeInformer>")
                .append("<ReportID>" + reportID + "</ReportID>")
                .append("<ComplainType>" + complainType + "</ComplainType>")
                .append("<Reason>" + TextEncodeUtils.encode(reason) + "</Reason>")
                .append("<Description>" + TextEncodeUtils.encode(description) + "</Description>")
                .append("</ComplainIncreaseOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return REQUEST_CODE;
    }
}
