/*
 * Checks whether a returning user should see the comeback guide. The caller builds it with member
 * ID, recall ID and channel, posts getBody to getUrl, and passes the reply to parse, which returns
 * a new instance holding the reply fields.
 */
package com.ixdarix.knowchat.entity.recall;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 唤醒回流检测 接口名称：RecallUserCheck
 * 请求：会员ID、回流标识、渠道；响应：code、FreeLeadFlag（"1" 为弹出回流引导框）、LeadTitle/LeadContent、message
 */
public class RecallUserRequest {

    public String memberId;
    public String recallId;
    public String channel;

    /**
     * Reply fields start as empty strings, so a tag absent from the reply reads as "" instead of
     * null.
     */
    public String code = "";
    public String message = "";
    public String freeLeadFlag = "";
    public String leadTitle = "";
    public String leadContent = "";

    /**
     * No-argument form used by parse; its request fields stay null.
     */
    public RecallUserRequest() {
    }

    public RecallUserRequest(String memberId, String recallId, String channel) {
        this.memberId = memberId;
        this.recallId = recallId;
        this.channel = channel;
    }

    public String getUrl() {
        // 32 upper-case hex characters from a random UUID, new for each call.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=RecallUserCheck";
    }

    public String getBody() {
        // Values are concatenated as given, in the order MemberID, RecallID, Channel inside
        // RecallUserCheckOnPack.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<RecallUserCheckOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<RecallID>" + recallId + "</RecallID>"
                + "<Channel>" + channel + "</Channel>"
                + "</RecallUserCheckOnPack>";
    }

    /**
     * @return 解析出错时为 null
     */
    public static RecallUserRequest parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            RecallUserRequest response = new RecallUserRequest();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("FreeLeadFlag".equals(tag)) {
                        response.freeLeadFlag = parser.nextText();
                    } else if ("LeadTitle".equals(tag)) {
                        response.leadTitle = parser.nextText();
                    } else if ("LeadContent".equals(tag)) {
                        response.leadContent = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Any parse error, or a null reply string, yields null rather than a partly filled
            // object.
            return null;
        }
    }
}
