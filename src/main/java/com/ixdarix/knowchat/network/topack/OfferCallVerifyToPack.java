/*
 * Reads the server's reply to a call-start check into a result flag, a result text and the call
 * line type. parse scans every start tag once, copies the text of the three known tags and ignores
 * all others. It returns null instead of throwing when anything fails.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 发起通话校验应答: CallIMType 为 NIM 时走 NimOffer 拨号页
 */
public class OfferCallVerifyToPack {

    private String returnFlag;

    private String returnText;

    /** 通话线路 */
    private String callIMType;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static OfferCallVerifyToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            OfferCallVerifyToPack toPack = new OfferCallVerifyToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("CallIMType".equals(name)) {
                        // Kept as the raw tag text, with no check against known line types. If the
                        // tag is absent getCallIMType returns null; an empty element yields an
                        // empty string.
                        toPack.callIMType = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            // Returned even when no known tag was seen, so a reply with none of them gives an
            // object whose getters all return null.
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

    public String getCallIMType() {
        return callIMType;
    }
}
