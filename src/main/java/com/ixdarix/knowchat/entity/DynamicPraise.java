/*
 * Sends a like or an unlike for one dynamic and reads the server's reply. The same three ids feed
 * two URL and XML pairs: buildUrl with buildXml for a like, and buildDecreaseUrl with
 * buildDecreaseXml for an unlike. The two pairs differ only in port name and root element.
 * sendPraise picks the pair from one flag and queues a POST that ignores both its reply and any
 * error. parse turns reply text into an object that carries only returnFlag and returnText.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.request.SessionConfigRequest;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>点赞15_112/取消点赞15_113<br>
 */
public class DynamicPraise extends BaseResponse {

    public final String increaseCode = "15_112";//点赞

    public final String decreaseCode = "15_113";//取消点赞

    /**
     * Unlike the two codes above, this field is not final, so each instance can reassign it; parse
     * does not consult it.
     */
    public String dynamicNotExistFlag = "#FAILURE#$DynamicNotExist$";//动态不存在

    public String memberId = "";//用户编号

    public String dynamicMemberId = "";//动态所属

    public String dynamicId = "";//动态编号

    /**
     * Only parse uses this constructor, so the reply object keeps empty id strings.
     */
    private DynamicPraise() {

    }

    public DynamicPraise(String memberId, String dynamicMemberId, String dynamicId) {
        this.memberId = memberId;
        this.dynamicMemberId = dynamicMemberId;
        this.dynamicId = dynamicId;
    }

    /*点赞*/

    /**
     * 点赞
     *
     * @return url
     */
    @Override
    public String buildUrl() {
        // The UUID has its hyphens removed and is upper-cased, leaving 32 characters, so each like
        // request carries a fresh Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicPraiseIncrease";
    }

    /**
     * 点赞Xml生成
     *
     * @return xml
     */
    @Override
    public String buildXml() {
        StringBuffer stringBuffer = new StringBuffer();
        // Element order is dynamic id, owner id, then liker id, the same as in buildDecreaseXml;
        // only the root element name differs.
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicPraiseIncreaseOnPack>")
                .append("<DynamicID>" + dynamicId + "</DynamicID>")
                .append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</DynamicPraiseIncreaseOnPack>");
        return stringBuffer.toString();
    }

    /*取消点赞*/

    /**
     * 取消点赞
     *
     * @return url
     */
    public String buildDecreaseUrl() {
        // Uses the same Unid scheme as buildUrl but targets the DynamicPraiseDecrease port.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicPraiseDecrease";
    }

    /**
     * 取消点赞Xml生成
     *
     * @return xml
     */
    public String buildDecreaseXml() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicPraiseDecreaseOnPack>")
                .append("<DynamicID>" + dynamicId + "</DynamicID>")
                .append("<DynamicMemberID>" + dynamicMemberId + "</DynamicMemberID>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</DynamicPraiseDecreaseOnPack>");
        return stringBuffer.toString();
    }

    /**
     * 解析返回数据
     *
     * @param xml
     * @return DynamicPraise，解析出错时为null
     */
    public static DynamicPraise parse(String xml) {
        DynamicPraise result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // A null or malformed reply throws, the empty catch swallows the exception, and null
            // is returned, so a partly filled object is never returned.
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            String name;
            DynamicPraise dynamicPraise = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        dynamicPraise = new DynamicPraise();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText moves onto this element's end tag, so the next() call below
                            // steps past it.
                            dynamicPraise.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            dynamicPraise.returnText = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // 只有完整解析后才返回结果
            result = dynamicPraise;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 提交点赞或取消点赞
     *
     * @param increase true 点赞，false 取消点赞
     */
    public static void sendPraise(boolean increase, String memberId, String dynamicMemberId, String dynamicId, RequestQueue requestQueue) {
        DynamicPraise dynamicPraise = new DynamicPraise(memberId, dynamicMemberId, dynamicId);
        // The URL and the body are chosen by the same flag, so a like always pairs the increase
        // port with the increase XML. With increase false, both switch to DynamicPraiseDecrease
        // and its XML.
        final SessionConfigRequest request = new SessionConfigRequest(Request.Method.POST,
                increase ? dynamicPraise.buildUrl() : dynamicPraise.buildDecreaseUrl(),
                new SilentResponseListener(),
                new SilentErrorListener(), null);
        request.setBody(increase ? dynamicPraise.buildXml() : dynamicPraise.buildDecreaseXml());
        // Both listeners discard what they receive, so the caller gets no result, and parse is
        // never called on this path.
        requestQueue.add(request);
    }
}
