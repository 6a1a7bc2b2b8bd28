/*
 * Parses the recent-call browse reply in one pass over start tags. It fills the result code and
 * text, the paging values and a list of KnowCall items. Known top-level tags are matched first,
 * and any other start tag is treated as a field of the most recent Call.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近通话浏览的应答：ReturnFlag、ReturnText、Calls/Call[...]、CursorLocation、InitTime
 */
public class CallRecordListResponse {

    public String resultCode;
    public String resultMessage;
    public List<KnowCall> calls;
    public String cursorLocation;
    public String initTime;

    /** 无法解析时为 null */
    public static CallRecordListResponse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            CallRecordListResponse response = new CallRecordListResponse();
            KnowCall call = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only start tags matter; the end of one call is found from the next Call start.
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // Without a Calls element, calls stays null rather than empty.
                if ("Calls".equals(tag)) {
                    response.calls = new ArrayList<>();
                } else if ("Call".equals(tag)) {
                    // Each call is added as soon as it starts, then filled by later tags. A Call
                    // needs a preceding Calls element; otherwise the add throws and the parse
                    // returns null.
                    call = new KnowCall();
                    response.calls.add(call);
                } else if ("ReturnFlag".equals(tag)) {
                    response.resultCode = parser.nextText();
                } else if ("ReturnText".equals(tag)) {
                    response.resultMessage = parser.nextText();
                } else if ("CursorLocation".equals(tag)) {
                    response.cursorLocation = parser.nextText();
                } else if ("InitTime".equals(tag)) {
                    response.initTime = parser.nextText();
                } else if (call != null) {
                    String text = parser.nextText();
                    switch (tag) {
                        case "CallID": call.callId = text; break;
                        case "Dialer": call.fromMemberId = text; break;
                        case "Picker": call.toMemberId = text; break;
                        case "ChatType": call.callType = text; break;
                        case "CallDirection": call.callDirection = text; break;
                        case "Nickname": call.nickname = text; break;
                        case "IconImage": call.iconUrl = text; break;
                        case "CallTime": call.callTime = text; break;
                        case "CallDuration": call.callDuration = text; break;
                        default: break;
                    }
                }
            }
            // A reply with no ReturnFlag gives null, the same as a parse failure.
            return response.resultCode == null ? null : response;
        } catch (Exception e) {
            return null;
        }
    }
}
