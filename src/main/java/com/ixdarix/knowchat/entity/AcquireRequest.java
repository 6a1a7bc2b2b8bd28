/*
 * Builds one POST for any of the acquire ports and parses the reply shape they share. A caller
 * constructs it with the port and member fields, calls build to get a request it then queues, and
 * passes the reply text to parse. parse returns a fresh instance holding code, message, myChatType
 * and the list of acquires. Request fields and reply fields live on the same class, but parse
 * fills only the reply ones.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixdarix.knowchat.network.ServiceUrls;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 求聊 / 抢聊 接口名称：AcquireBrowse（正在求聊的会员与我的求聊）、AcquireIncrease（发起求聊）、
 * AcquireDecrease（撤回自己的求聊，或抢走别人的求聊）
 * 请求：会员ID、求聊会员ID、通话类型（PV 视频 / PA 语音）；
 * 应答：ReturnFlag、ReturnText、MyChatType（我正在求聊的通话类型，没有求聊时为空）、
 * Acquires/Acquire（MemberID、Nickname、IconImage、ChatType、AcquireText，别人的求聊，新的在前）
 */
public class AcquireRequest {

    /**
     * Names both the service URL and the XML root element; port AcquireIncrease gives the root
     * AcquireIncreaseOnPack.
     */
    public String port;
    public String memberId;
    public String acquireMemberId;
    public String chatType;

    /**
     * Reply fields start empty, so a reply missing a tag leaves "" and an empty list rather than
     * null.
     */
    public String code = "";
    public String message = "";
    public String myChatType = "";
    public List<AcquireInfo> acquires = new ArrayList<>();

    private AcquireRequest() {
    }

    public AcquireRequest(String port, String memberId, String acquireMemberId, String chatType) {
        this.port = port;
        this.memberId = memberId;
        this.acquireMemberId = acquireMemberId;
        this.chatType = chatType;
    }

    /**
     * 会话加密的 POST 请求，由调用方加入 RequestManager 队列
     */
    public SessionConfigRequest build(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The URL is looked up from the port, so one class serves all three acquire ports.
        SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST, ServiceUrls.getUrl(port),
                listener, errorListener, null);
        request.setBody("<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<" + port + "OnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<AcquireMemberID>" + acquireMemberId + "</AcquireMemberID>"
                + "<ChatType>" + chatType + "</ChatType>"
                + "</" + port + "OnPack>");
        return request;
    }

    /**
     * @return 解析出错时为 null
     */
    public static AcquireRequest parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            AcquireRequest response = new AcquireRequest();
            AcquireInfo item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is read for every event, but it is only compared when the event is a
                // start or end tag.
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("MyChatType".equals(tag)) {
                        response.myChatType = parser.nextText();
                    } else if ("Acquire".equals(tag)) {
                        item = new AcquireInfo();
                    } else if (item != null && "MemberID".equals(tag)) {
                        item.memberId = parser.nextText();
                    } else if (item != null && "Nickname".equals(tag)) {
                        item.nickname = parser.nextText();
                    } else if (item != null && "IconImage".equals(tag)) {
                        item.iconImage = parser.nextText();
                    } else if (item != null && "ChatType".equals(tag)) {
                        item.chatType = parser.nextText();
                    } else if (item != null && "AcquireText".equals(tag)) {
                        item.acquireText = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "Acquire".equals(tag) && item != null) {
                    response.acquires.add(item);
                    item = null;
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
