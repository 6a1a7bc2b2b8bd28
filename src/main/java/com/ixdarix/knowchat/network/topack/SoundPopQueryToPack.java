/*
 * Reads the reply that says whether a recording guide popup should be shown and with what text.
 * One pull-parser pass copies the flag, return text and guide text from their start tags and turns
 * IsNeedPop into a boolean. Parse errors make parse return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 录音引导弹窗查询应答: IsNeedPop (1 弹出), GuideText 引导文字
 */
public class SoundPopQueryToPack {

    private String returnFlag;

    private String returnText;

    /**
     * False unless IsNeedPop is present and equals 1 after trimming.
     */
    private boolean needPop;

    private String guideText;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundPopQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundPopQueryToPack toPack = new SoundPopQueryToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("IsNeedPop".equals(name)) {
                        // Trimming makes " 1 " count as true, while "0", "true" or "01" all give
                        // false.
                        toPack.needPop = "1".equals(xmlPullParser.nextText().trim());
                    } else if ("GuideText".equals(name)) {
                        toPack.guideText = xmlPullParser.nextText();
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

    public boolean isNeedPop() {
        return needPop;
    }

    public String getGuideText() {
        return guideText;
    }
}
