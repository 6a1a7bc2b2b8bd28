/*
 * Builds the URL and XML body for submitting one answer; each getUrl call carries a fresh
 * 32-character upper-case hex Unid made from a random UUID.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 提交应答题答案 接口名称：SubjectAnswerIncrease；请求：会员ID、题目ID、答案；响应：ReturnFlag、ReturnText
 */
public class SubjectAnswerRequest {

    public String memberId;
    public String subjectId;
    public String answer;

    public SubjectAnswerRequest(String memberId, String subjectId, String answer) {
        this.memberId = memberId;
        this.subjectId = subjectId;
        this.answer = answer;
    }

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=SubjectAnswerIncrease";
    }

    public String getBody() {
        // Only the answer is escaped, and & is replaced first so the & in the produced &lt; and
        // &gt; is not escaped again; e.g. a<b&c becomes a&lt;b&amp;c.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<SubjectAnswerIncreaseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<SubjectID>" + subjectId + "</SubjectID>"
                + "<Answer>" + answer.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Answer>"
                + "</SubjectAnswerIncreaseOnPack>";
    }
}
