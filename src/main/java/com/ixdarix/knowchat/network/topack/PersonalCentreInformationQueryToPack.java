/*
 * Reads the personal-centre reply into flat string fields: the result flag and text, profile and
 * rank fields, call and message pricing switches, and three unread counters. parse makes a single
 * pass over the start tags and copies the element text for seventeen known names. Nothing nested
 * is grouped, so a name is matched wherever it appears in the document. Callers read the result
 * through getters, and three setters let the call switches and the message price be changed on the
 * parsed object afterwards.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 个人中心信息查询应答: IconImage, Nickname, MemberID, VipStatus, RoleType, RoleLevel, TitleLevel, AudioEnabled, VideoEnabled, AudioPrice, VideoPrice, MessagePrice, InviteNoread, NewVisitorCount, NewReceiveGiftCount
 */
public class PersonalCentreInformationQueryToPack {

    /**
     * Every field, including prices and counters, holds the element's text unconverted. A missing
     * tag leaves null, and an empty element leaves an empty string.
     */
    private String returnFlag;

    private String returnText;

    private String iconImage;

    private String nickname;

    private String memberID;

    private String vipStatus;

    private String roleType;

    private String roleLevel;

    private String titleLevel;

    private String audioEnabled;

    private String videoEnabled;

    private String audioPrice;

    private String videoPrice;

    private String messagePrice;

    private String inviteNoread;

    private String newVisitorCount;

    private String newReceiveGiftCount;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PersonalCentreInformationQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            PersonalCentreInformationQueryToPack toPack = new PersonalCentreInformationQueryToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    // Names are compared exactly and case-sensitively. A tag seen twice keeps its
                    // last text, and unknown tags are passed over without reading their content.
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("IconImage".equals(name)) {
                        toPack.iconImage = xmlPullParser.nextText();
                    } else if ("Nickname".equals(name)) {
                        toPack.nickname = xmlPullParser.nextText();
                    } else if ("MemberID".equals(name)) {
                        toPack.memberID = xmlPullParser.nextText();
                    } else if ("VipStatus".equals(name)) {
                        toPack.vipStatus = xmlPullParser.nextText();
                    } else if ("RoleType".equals(name)) {
                        toPack.roleType = xmlPullParser.nextText();
                    } else if ("RoleLevel".equals(name)) {
                        toPack.roleLevel = xmlPullParser.nextText();
                    } else if ("TitleLevel".equals(name)) {
                        toPack.titleLevel = xmlPullParser.nextText();
                    } else if ("AudioEnabled".equals(name)) {
                        toPack.audioEnabled = xmlPullParser.nextText();
                    } else if ("VideoEnabled".equals(name)) {
                        toPack.videoEnabled = xmlPullParser.nextText();
                    } else if ("AudioPrice".equals(name)) {
                        toPack.audioPrice = xmlPullParser.nextText();
                    } else if ("VideoPrice".equals(name)) {
                        toPack.videoPrice = xmlPullParser.nextText();
                    } else if ("MessagePrice".equals(name)) {
                        toPack.messagePrice = xmlPullParser.nextText();
                    } else if ("InviteNoread".equals(name)) {
                        toPack.inviteNoread = xmlPullParser.nextText();
                    } else if ("NewVisitorCount".equals(name)) {
                        toPack.newVisitorCount = xmlPullParser.nextText();
                    } else if ("NewReceiveGiftCount".equals(name)) {
                        toPack.newReceiveGiftCount = xmlPullParser.nextText();
                    }
                }
                // After nextText the parser sits on the field's closing tag, so this next() moves
                // past that tag rather than skipping a sibling.
                eventCode = xmlPullParser.next();
            }
            // Returned whether or not any known tag was present, so a non-null result alone does
            // not show that ReturnFlag was received.
            return toPack;
        } catch (Exception e) {
            // Null signals any failure: null input, malformed XML, or a known tag wrapping child
            // elements, on which nextText throws.
            return null;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getTitleLevel() {
        return titleLevel;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }

    /**
     * The setters overwrite the parsed value in this object only. Nothing here sends the change
     * back or re-parses, and they accept any string, including null.
     */
    public void setAudioEnabled(String audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(String videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getMessagePrice() {
        return messagePrice;
    }

    public void setMessagePrice(String messagePrice) {
        this.messagePrice = messagePrice;
    }

    /**
     * Counters such as this one are strings, so callers convert them themselves.
     */
    public String getInviteNoread() {
        return inviteNoread;
    }

    public String getNewVisitorCount() {
        return newVisitorCount;
    }

    public String getNewReceiveGiftCount() {
        return newReceiveGiftCount;
    }
}
