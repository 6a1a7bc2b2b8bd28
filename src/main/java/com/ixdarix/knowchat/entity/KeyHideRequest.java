/*
 * Builds the request that switches a member's one-key hide state and parses the reply flag and
 * text. The caller sets userId and hideState, sends getBody to getUrl, and feeds the reply to
 * parse, which returns a new instance with result and message filled.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 一键隐身设置 接口名称：KeyHideModify
 * 请求：会员ID、隐身状态 "Hide" | "Visible"；响应：result（ReturnFlag）、message（ReturnText）
 */
public class KeyHideRequest {

    /** 非VIP会员不能使用一键隐身，需要升级VIP */
    public final String upgradeCode = "#FAILURE#$BecomeVIP$";

    public String userId;
    public String hideState;

    /**
     * Stay empty until parse fills them; result can then be compared with upgradeCode to spot the
     * non-VIP case.
     */
    public String result = "";
    public String message = "";

    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // A new random Unid per call makes every URL distinct.
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=KeyHideModify";
    }

    public String getBody() {
        // userId and hideState are inserted verbatim without escaping.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<KeyHideModifyOnPack>"
                + "<MemberID>" + userId + "</MemberID>"
                + "<HideState>" + hideState + "</HideState>"
                + "</KeyHideModifyOnPack>";
    }

    /**
     * @return 解析出错时为 null
     */
    public static KeyHideRequest parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            KeyHideRequest response = new KeyHideRequest();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only ReturnFlag and ReturnText are read; other tags are passed over.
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
            // Null on any parse or encoding failure, or a null xml.
            return null;
        }
    }
}
