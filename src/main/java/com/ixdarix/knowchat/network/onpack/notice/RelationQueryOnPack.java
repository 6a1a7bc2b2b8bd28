/*
 * Builds an XML query body that pairs a member ID given by the caller with the current member's
 * own ID.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * 社交关系查询请求包
 *
 */
public class RelationQueryOnPack extends BasicOnPack {

    /**
     * 会员ID
     */
    private String memberID;

    public RelationQueryOnPack(String memberID){
        this.memberID = memberID;
    }

    @Override
    public String getXml() {
        // Unlike memberID, MyMemberID is read from UserManager each time getXml runs, so it
        // reflects whoever is logged in at that moment.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<RelationQueryOnPack>")
                .append("<MemberID>" + memberID + "</MemberID>")
                .append("<MyMemberID>" + UserManager.getMemberID() + "</MyMemberID>")
                .append("</RelationQueryOnPack>")
                .toString();
    }

    @Override
    public String getRequestCode() {
        return "16_154";
    }
}
