/*
 * Reads the version-update check reply: return flag and text, the update flag, the update notes
 * and the download address, copied from matching start tags in one pull-parser pass. Parse errors
 * make parse return null. The update fields are public, and all of them except downloadUrl also
 * have getters.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 版本更新检查应答: UpdateFlag ("Yes" 有新版本), UpdateContent, DownloadUrl
 */
public class UpdateVerifyToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Raw UpdateFlag text, not converted to a boolean; null when the tag is absent.
     */
    public String updateFlag;

    /** 更新说明 */
    public String updateContent;

    /** 新版本下载地址 */
    public String downloadUrl;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static UpdateVerifyToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            UpdateVerifyToPack toPack = new UpdateVerifyToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("UpdateFlag".equals(name)) {
                        toPack.updateFlag = xmlPullParser.nextText();
                    } else if ("UpdateContent".equals(name)) {
                        toPack.updateContent = xmlPullParser.nextText();
                    } else if ("DownloadUrl".equals(name)) {
                        // A repeated tag overwrites the earlier value.
                        toPack.downloadUrl = xmlPullParser.nextText();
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

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
