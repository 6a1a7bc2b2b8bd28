/*
 * Reads the balance query reply XML into ReturnFlag, ReturnText, AccountBalanceTotal and
 * FreePickTime, each as the raw text of its tag. parse loops over the events, copies the four
 * known start tags, skips others, and returns null if any exception is thrown.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 我的余额查询应答: AccountBalanceTotal, FreePickTime
 */
public class MyBalanceQueryToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Kept as text with no numeric parsing here, so a value such as "12.50" reaches callers
     * unchanged.
     */
    private String accountBalanceTotal;

    private String freePickTime;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static MyBalanceQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            MyBalanceQueryToPack toPack = new MyBalanceQueryToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("AccountBalanceTotal".equals(name)) {
                        toPack.accountBalanceTotal = xmlPullParser.nextText();
                    } else if ("FreePickTime".equals(name)) {
                        // nextText leaves the parser at this element's end tag, and next() then
                        // steps past it; a missing tag leaves the field null.
                        toPack.freePickTime = xmlPullParser.nextText();
                    }
                }
                eventCode = xmlPullParser.next();
            }
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getAccountBalanceTotal() {
        return accountBalanceTotal;
    }

    public String getFreePickTime() {
        return freePickTime;
    }
}
