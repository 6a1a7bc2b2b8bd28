/*
 * Reads the reply to recording a profile visit, keeping only ReturnFlag and ReturnText and
 * skipping other tags; parse returns null on any exception.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 访问他人主页应答
 */
public class MemberVisitorIncreaseToPack {

    private String returnFlag;

    private String returnText;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static MemberVisitorIncreaseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            MemberVisitorIncreaseToPack toPack = new MemberVisitorIncreaseToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            // The object is returned even when neither tag was present, so both getters then give
            // null; a null result means only that an exception occurred.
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
}
