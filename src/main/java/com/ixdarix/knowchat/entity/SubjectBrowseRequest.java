/*
 * Builds the SubjectBrowse request: getUrl adds a fresh random Unid on every call and getBody
 * wraps the member ID, where a null memberId is written as the text null.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 应答题目查询 接口名称：SubjectBrowse；请求：会员ID；响应见 SubjectListResponse
 */
public class SubjectBrowseRequest {

    public String memberId;

    public SubjectBrowseRequest(String memberId) {
        this.memberId = memberId;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=SubjectBrowse";
    }

    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<SubjectBrowseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "</SubjectBrowseOnPack>";
    }
}
