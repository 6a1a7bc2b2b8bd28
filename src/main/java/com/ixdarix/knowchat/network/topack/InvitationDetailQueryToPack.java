/*
 * Reads an invitation code reply XML. parse forwards every start tag to readTag, which stores
 * ReturnFlag, ReturnText and InvitationCode; any exception makes parse return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 邀请码查询应答: InvitationCode
 */
public class InvitationDetailQueryToPack {

    private String returnFlag;

    private String returnText;

    private String invitationCode;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static InvitationDetailQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            InvitationDetailQueryToPack toPack = new InvitationDetailQueryToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    // readTag runs on the instance created just above, so the values land on the
                    // object that parse returns.
                    toPack.readTag(xmlPullParser.getName(), xmlPullParser);
                }
                eventCode = xmlPullParser.next();
            }
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取一个标签
     */
    protected void readTag(String name, XmlPullParser xmlPullParser) throws Exception {
        // Only the three known names consume text. For any other name the parser stays on that
        // start tag, so the loop's next call walks into its children. nextText throws if a matched
        // element holds nested tags, which parse turns into null.
        if ("ReturnFlag".equals(name)) {
            returnFlag = xmlPullParser.nextText();
        } else if ("ReturnText".equals(name)) {
            returnText = xmlPullParser.nextText();
        } else if ("InvitationCode".equals(name)) {
            invitationCode = xmlPullParser.nextText();
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
