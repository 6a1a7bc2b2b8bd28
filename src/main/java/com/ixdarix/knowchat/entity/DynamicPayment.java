/*
 * Builds the request for paying to view one dynamic on the DynamicPayment port and reads the
 * server's reply into a new instance. A caller creates an object with the three ids, sends the XML
 * from buildXml to the address from buildUrl, and passes the reply text to parse. parse fills
 * returnFlag, returnText and paymentStatus.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>付费查看动态 15_126<br>
 */
public class DynamicPayment extends BaseResponse {
    public final String requestCode = "15_126";// 工号

    /**
     * Kept so callers can compare it with a parsed reply's flag; parse itself never checks it.
     */
    public final String lackOfMoneyFlag = "#FAILURE#$LackOfMoney$";// 余额不足标识

    public String memberId = "";// 用户编号

    public String myMemberId = "";// 自己用户编号

    public String dynamicId = "";// 动态编号

    public String paymentStatus = "";// 付费状态标识

    /**
     * Only parse uses this constructor, so a reply object starts with empty id strings rather than
     * the caller's values.
     */
    private DynamicPayment() {

    }

    public DynamicPayment(String memberId, String myMemberId, String dynamicId) {
        this.memberId = memberId;
        this.myMemberId = myMemberId;
        this.dynamicId = dynamicId;
    }

    /**
     * 生成url连接
     *
     * @return url
     */
    @Override
    public String buildUrl() {
        // A 36-character random UUID loses its four hyphens, which leaves 32 uppercase hex
        // characters, so each call gets a new Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicPayment";
    }

    /**
     * 生成请求xml
     *
     * @return xml
     */
    @Override
    public String buildXml() {
        StringBuffer stringBuffer = new StringBuffer();
        // Values are inserted exactly as given, in the order member id, own member id, dynamic id.
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicPaymentOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<MyMemberID>" + myMemberId + "</MyMemberID>")
                .append("<DynamicID>" + dynamicId + "</DynamicID>")
                .append("</DynamicPaymentOnPack>");
        return stringBuffer.toString();
    }

    /**
     * 解析返回数据
     *
     * @param xml
     * @return DynamicPayment，解析出错时为null
     */
    public static DynamicPayment parse(String xml) {
        DynamicPayment result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // Any exception here or in the loop, including one from a null xml, falls into the
            // empty catch, and parse returns null.
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            String name;
            DynamicPayment activeEdit = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        activeEdit = new DynamicPayment();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText leaves the parser on this element's end tag, and the next()
                            // below steps past it, so leaf end tags never reach the END_TAG case.
                            activeEdit.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            activeEdit.returnText = xmlPullParser.nextText();
                        } else if ("PaymentStatus".equals(name)) {// 付费状态标识
                            activeEdit.paymentStatus = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // 只有完整解析后才返回结果
            result = activeEdit;
        } catch (Exception e) {
        }
        return result;
    }


}
