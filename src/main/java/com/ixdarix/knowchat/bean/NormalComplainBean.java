/*
 * Serializable carrier of three report identifiers, so a report can be passed between screens; all
 * are plain strings, null until set, with no checks.
 */
package com.ixdarix.knowchat.bean;

import java.io.Serializable;

/**
 * 举报信息：举报人、被举报人、被举报的内容ID
 */
public class NormalComplainBean implements Serializable {

    private String memberId;
    private String beInformer;
    private String reportId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getBeInformer() {
        return beInformer;
    }

    public void setBeInformer(String beInformer) {
        this.beInformer = beInformer;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}
