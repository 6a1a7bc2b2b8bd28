/*
 * Builds the follow request's URL and XML body and turns a reply into a new instance. Parsing is
 * delegated to BaseResponse.parse, and only its code and text are copied over.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerAddress;

import java.util.UUID;

/**
 * 关注会员 接口名称：MemberAttentionIncrease
 * 请求：我的会员ID（MemberID）、被关注的会员ID（BeMemberID）；应答：ReturnFlag、ReturnText
 */
public class AttentionRequest {

    public String beMemberId;
    public String memberId;

    // 应答
    public String responseCode;
    public String exceptionInfo;

    private AttentionRequest() {
    }

    public AttentionRequest(String beMemberId, String memberId) {
        this.beMemberId = beMemberId;
        this.memberId = memberId;
    }

    public String getUrl() {
        // Each call makes a fresh Unid: a random UUID with its dashes removed and uppercased,
        // giving 32 hex characters.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=MemberAttentionIncrease";
    }

    public String getBody() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<MemberAttentionIncreaseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<BeMemberID>" + beMemberId + "</BeMemberID>"
                + "</MemberAttentionIncreaseOnPack>";
    }

    /** 解析应答，无法解析时为 null */
    public static AttentionRequest parseResponse(String response) {
        // Null here covers both a parse failure and a reply without ReturnFlag. The returned
        // object's member IDs stay null.
        BaseResponse base = BaseResponse.parse(response);
        if (base == null) {
            return null;
        }
        AttentionRequest result = new AttentionRequest();
        result.responseCode = base.responseCode;
        result.exceptionInfo = base.exceptionInfo;
        return result;
    }
}
