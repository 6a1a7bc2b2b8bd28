/*
 * Reads the reply to a like or dislike action into return flag, return text and an optional like
 * message, copying the text of each matching start tag during one pull-parser pass. Tags with
 * other names are skipped, absent ones leave their field null, and a parse error makes parse
 * return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 喜欢/不喜欢应答: 喜欢时 LikeMessage 为发给语音主人的通知文字
 */
public class SoundFeelIncreaseToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Null when the reply carries no LikeMessage tag.
     */
    private String likeMessage;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundFeelIncreaseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundFeelIncreaseToPack toPack = new SoundFeelIncreaseToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("LikeMessage".equals(name)) {
                        // nextText leaves the parser on this element's end tag, so the following
                        // next() resumes after it.
                        toPack.likeMessage = xmlPullParser.nextText();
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

    public String getLikeMessage() {
        return likeMessage;
    }
}
