/*
 * Sends a feedback message for a member and reads the server's flag and text back. getUrl and
 * getBody give the request address and XML; the reply goes through parse, which returns a new
 * FeedbackRequest with only result and message set. The same class serves as request and response,
 * which is why the no-argument constructor exists.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 意见反馈 接口名称：FeedbackIncrease
 * 请求：会员ID、反馈内容；响应：result（ReturnFlag）、message（ReturnText）
 */
public class FeedbackRequest {

    public String userId;
    public String content;

    /**
     * Filled only by parse; an empty string remains when the reply lacks that tag.
     */
    public String result = "";
    public String message = "";

    public FeedbackRequest() {
    }

    public FeedbackRequest(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    public String getUrl() {
        // A new random Unid is made on every call, so repeated calls give different URLs.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=FeedbackIncrease";
    }

    public String getBody() {
        // Only content is escaped, and & is replaced first so the entities added for < and > are
        // not escaped again; for example "a<b&c" becomes "a&lt;b&amp;c". content must not be null,
        // and userId goes in unescaped.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<FeedbackIncreaseOnPack>"
                + "<MemberID>" + userId + "</MemberID>"
                + "<Content>" + content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Content>"
                + "</FeedbackIncreaseOnPack>";
    }

    /**
     * @return 解析出错时为 null
     */
    public static FeedbackRequest parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            FeedbackRequest response = new FeedbackRequest();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only start tags are examined; every other tag is passed over.
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.result = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Null on any failure, including a null xml.
            return null;
        }
    }
}
