/*
 * Reads an upload reply into callFlag, callDesc and picUrl by scanning every start tag in the
 * document, so the three tags are found at any depth and a later duplicate overwrites an earlier
 * one.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 图片上传的响应：callFlag（ReturnFlag）、callDesc（ReturnText）、picUrl（PicURL）
 */
public class UploadPicResult {

    /**
     * Each field stays an empty string when its tag is absent, so callers see "" rather than null.
     */
    public String callFlag = "";
    public String callDesc = "";
    public String picUrl = "";

    /**
     * @return 解析出错时为 null
     */
    public static UploadPicResult parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            UploadPicResult response = new UploadPicResult();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.callFlag = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.callDesc = parser.nextText();
                    } else if ("PicURL".equals(tag)) {
                        response.picUrl = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
