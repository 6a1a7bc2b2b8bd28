/*
 * Reads the reply to a sound-clip upload: return flag, return text and the URL of the uploaded
 * sound, copied from matching start tags in one pull-parser pass. success() judges the outcome
 * from the flag alone, and a parse failure makes parse return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 语音文件上传 (SoundClip) 应答: ReturnFlag, ReturnText, SoundURL 上传后的地址
 */
public class SoundClipToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Stays null when no SoundURL tag appears.
     */
    private String soundURL;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundClipToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundClipToPack toPack = new SoundClipToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("SoundURL".equals(name)) {
                        toPack.soundURL = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 上传成功
     */
    public boolean success() {
        // A prefix match, so a flag with extra text after "#SUCCESS#" still counts; a missing flag
        // counts as failure.
        return returnFlag != null && returnFlag.startsWith("#SUCCESS#");
    }

    public String getReturnText() {
        return returnText;
    }

    public String getSoundURL() {
        return soundURL;
    }
}
