/*
 * Parses the code-login reply with all the login fields of its parent plus a Password value. Its
 * own parse builds this subclass so that every start tag reaches the readTag override. That
 * override lets the parent read its tags first and then checks for Password.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 验证码登录应答: 同手机号密码登录, 另有 Password
 */
public class PhoneLoginVestToPack extends PhoneLoginToPack {

    private String password;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PhoneLoginVestToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            PhoneLoginVestToPack toPack = new PhoneLoginVestToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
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
        // The parent is called first and matches no tag named Password, so at most one nextText
        // runs per tag. If the parent ever read Password too, the second nextText would throw and
        // parse would return null.
        super.readTag(name, xmlPullParser);
        if ("Password".equals(name)) {
            password = xmlPullParser.nextText();
        }
    }

    public String getPassword() {
        return password;
    }
}
