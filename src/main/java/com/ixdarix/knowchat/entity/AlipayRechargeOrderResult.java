/*
 * Parses the Alipay order reply into returnFlag, returnText and payUrl; as a BaseResponse
 * subclass, the result can be checked with isSuccess. Only these three fields are filled;
 * responseCode and the other alias fields stay null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>支付宝充值下单结果: ReturnFlag 与支付页地址 PayUrl<br>
 */
public class AlipayRechargeOrderResult extends BaseResponse {

    public String payUrl = "";// 支付宝网页支付地址

    /**
     * 解析返回数据
     *
     * @param xml
     * @return AlipayRechargeOrderResult，解析出错时为null
     */
    public static AlipayRechargeOrderResult parse(String xml) {
        AlipayRechargeOrderResult result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            AlipayRechargeOrderResult orderResult = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // The result object is created at the document start, before any tag is
                        // read.
                        orderResult = new AlipayRechargeOrderResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            orderResult.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            orderResult.returnText = xmlPullParser.nextText();
                        } else if ("PayUrl".equals(name)) {
                            orderResult.payUrl = xmlPullParser.nextText();
                        }
                        break;
                    default:
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // Only reached when the whole document parses; any exception skips this line and null
            // is returned.
            result = orderResult;
        } catch (Exception e) {
        }
        return result;
    }
}
