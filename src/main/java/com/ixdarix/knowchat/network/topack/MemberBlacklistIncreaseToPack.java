/*
 * Reads the add-to-blacklist reply XML into four strings: ReturnFlag, ReturnText, BeMemberID and
 * BlackListExists. parse goes through the events, acts only on start tags with these names, and
 * copies their text. It answers null if the XML cannot be read or any other exception occurs.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 会员加入黑名单应答: BeMemberID, BlackListExists
 */
public class MemberBlacklistIncreaseToPack {

    private String returnFlag;

    private String returnText;

    /** 被加入黑名单的会员ID */
    private String beMemberID;

    /** 是否在黑名单中 "Yes" / "No" */
    private String blackListExists;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static MemberBlacklistIncreaseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            MemberBlacklistIncreaseToPack toPack = new MemberBlacklistIncreaseToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("BeMemberID".equals(name)) {
                        // Every start tag in the document is checked at any depth, so a later tag
                        // of the same name overwrites this value.
                        toPack.beMemberID = xmlPullParser.nextText();
                    } else if ("BlackListExists".equals(name)) {
                        // The text is kept untrimmed, exactly as nextText returns it.
                        toPack.blackListExists = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            // A reply that lacks some tags still yields an object, with those fields left null.
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getBeMemberID() {
        return beMemberID;
    }

    public String getBlackListExists() {
        return blackListExists;
    }
}
