/*
 * Reads the follow reply XML into four strings: ReturnFlag, ReturnText, BeMemberID and
 * AttentionRelation. parse checks the name of each start tag, takes the element's text for the
 * four it knows, and skips all others. Any exception becomes a null result.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 关注会员应答: BeMemberID, AttentionRelation
 */
public class MemberAttentionIncreaseToPack {

    private String returnFlag;

    private String returnText;

    /** 被关注的会员ID */
    private String beMemberID;

    /** 关注关系 */
    private String attentionRelation;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static MemberAttentionIncreaseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            MemberAttentionIncreaseToPack toPack = new MemberAttentionIncreaseToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        // nextText reads the element's text and leaves the parser on its end tag,
                        // so the loop's next() resumes after the element. An element with child
                        // tags makes nextText throw and parse return null.
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("BeMemberID".equals(name)) {
                        toPack.beMemberID = xmlPullParser.nextText();
                    } else if ("AttentionRelation".equals(name)) {
                        toPack.attentionRelation = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            // A reply missing some of these tags still returns an object, with those fields null.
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

    public String getAttentionRelation() {
        return attentionRelation;
    }
}
