/*
 * Checks whether a call may start before it is placed. A caller constructs it with caller, callee,
 * call type, coordinates, region and source, posts getBody to getUrl, and hands the reply XML to
 * parseResponse. parseResponse returns a separate instance that carries only the four reply
 * values. CallVerifyResponse reuses parseResponse to expose the same reply under other names.
 */
package com.ixdarix.knowchat.entity.call;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 发起通话前的验证 接口名称：ChatCallVerify
 * 请求：主叫、被叫、通话类型（PA 语音 / PV 视频）、经纬度、地区、来源（CallList 通话记录 / Dynamic 小视频）。
 * 应答：ReturnFlag、ReturnText、CallIMType（通话通道）、ChatType（通话类型）。
 * 经 SessionConfigRequest 发送（setBody(getBody())）。
 */
public class CallVerifyRequest {

    public String dialer;
    public String picker;
    public String chatType;
    public String lon;
    public String lat;
    public String regionCode;
    public String source;

    // 应答
    public String responseCode;     // ReturnFlag
    public String exceptionInfo;    // ReturnText
    public String callId;           // CallIMType
    public String callInfo;         // ChatType

    /**
     * Private so only parseResponse creates reply-only instances whose request fields stay null.
     */
    private CallVerifyRequest() {
    }

    public CallVerifyRequest(String dialer, String picker, String chatType, String lon, String lat,
                             String regionCode, String source) {
        this.dialer = dialer;
        this.picker = picker;
        this.chatType = chatType;
        this.lon = lon;
        this.lat = lat;
        this.regionCode = regionCode;
        this.source = source;
    }

    public String getUrl() {
        // An upper-case 32-character hex string from a random UUID gives each request its own
        // Unid.
        String transactionNo = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + transactionNo + "&Port=ChatCallVerify";
    }

    public String getBody() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        // Elements are written in a fixed order: Dialer, Picker, ChatType, Lon, Lat, RegionCode,
        // Source. Values are appended as given, so coordinates must already be strings.
        xml.append("<ChatCallVerifyOnPack>");
        xml.append("<Dialer>").append(dialer).append("</Dialer>");
        xml.append("<Picker>").append(picker).append("</Picker>");
        xml.append("<ChatType>").append(chatType).append("</ChatType>");
        xml.append("<Lon>").append(lon).append("</Lon>");
        xml.append("<Lat>").append(lat).append("</Lat>");
        xml.append("<RegionCode>").append(regionCode).append("</RegionCode>");
        xml.append("<Source>").append(source).append("</Source>");
        xml.append("</ChatCallVerifyOnPack>");
        return xml.toString();
    }

    /** 解析应答，无法解析时为 null */
    public static CallVerifyRequest parseResponse(String responseXml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(responseXml.getBytes("utf-8")), "utf-8");
            CallVerifyRequest result = new CallVerifyRequest();
            int event = parser.getEventType();
            // Tags are matched wherever they appear, not only directly under the root; a tag
            // missing from the reply leaves its field null.
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        result.responseCode = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        result.exceptionInfo = parser.nextText();
                    } else if ("CallIMType".equals(tag)) {
                        result.callId = parser.nextText();
                    } else if ("ChatType".equals(tag)) {
                        result.callInfo = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return result;
        } catch (Exception e) {
            // Any failure, including unparsable XML or the NullPointerException from a null
            // argument, gives null instead of a partial result.
            return null;
        }
    }
}
