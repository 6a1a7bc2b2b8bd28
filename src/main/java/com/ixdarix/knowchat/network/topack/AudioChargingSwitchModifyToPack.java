/*
 * Parses the reply to turning audio call charging on or off. parse collects ReturnFlag, ReturnText
 * and AudioEnabled by element name, and the getters return them as raw strings. If anything
 * throws, such as malformed XML or a null string, parse returns null instead of a partly filled
 * pack.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 语音聊天收费开关修改应答: AudioEnabled
 */
public class AudioChargingSwitchModifyToPack {

    private String returnFlag;

    private String returnText;

    private String audioEnabled;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static AudioChargingSwitchModifyToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            AudioChargingSwitchModifyToPack toPack = new AudioChargingSwitchModifyToPack();
            int eventCode = xmlPullParser.getEventType();
            // Only start tags are inspected; text, end tags and unknown elements simply advance
            // the loop.
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("AudioEnabled".equals(name)) {
                        // nextText throws if the element holds child elements, and that also ends
                        // in a null result.
                        toPack.audioEnabled = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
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

    public String getAudioEnabled() {
        return audioEnabled;
    }
}
