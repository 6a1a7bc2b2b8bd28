/*
 * Reads the reply to withdrawing invitation earnings: ReturnFlag, ReturnText and
 * InvitationBalanceAmount, each kept as the raw text of its tag. parse acts on start tags only,
 * skips unknown names, and returns null on any exception.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 邀请收益提取应答：提取后的聊币余额: InvitationBalanceAmount
 */
public class InvitationWithdrawMoneyToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Held as the tag's text without conversion; null when the reply omits the tag.
     */
    private String invitationBalanceAmount;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static InvitationWithdrawMoneyToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            InvitationWithdrawMoneyToPack toPack = new InvitationWithdrawMoneyToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    // nextText leaves the parser on this element's end tag, so next() moves past
                    // it; a repeated tag overwrites the earlier value.
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("InvitationBalanceAmount".equals(name)) {
                        toPack.invitationBalanceAmount = xmlPullParser.nextText();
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

    public String getInvitationBalanceAmount() {
        return invitationBalanceAmount;
    }
}
