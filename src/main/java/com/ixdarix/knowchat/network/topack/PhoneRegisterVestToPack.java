/*
 * Turns the code-registration reply into the result flag, the result text, the member ID, the
 * phone number and a password value. parse walks the document once and passes each start tag to
 * readTag, which copies the element text into the matching field. Unknown tags are ignored, and
 * any exception yields null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 验证码注册应答: MemberID, PhoneNumber, PassWord
 */
public class PhoneRegisterVestToPack {

    private String returnFlag;

    private String returnText;

    private String memberID;

    private String phoneNumber;

    private String passWord;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PhoneRegisterVestToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            PhoneRegisterVestToPack toPack = new PhoneRegisterVestToPack();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    // readTag is called on the object being filled, so the fields are set directly
                    // without setters.
                    toPack.readTag(xmlPullParser.getName(), xmlPullParser);
                }
                eventCode = xmlPullParser.next();
            }
            // A non-null result only means the XML parsed, not that the registration succeeded;
            // fields whose tags were missing are null.
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取一个标签
     */
    protected void readTag(String name, XmlPullParser xmlPullParser) throws Exception {
        // Names are compared exactly and case-sensitively: the password tag must be spelled
        // PassWord here, whereas the code-login reply reads Password.
        if ("ReturnFlag".equals(name)) {
            returnFlag = xmlPullParser.nextText();
        } else if ("ReturnText".equals(name)) {
            returnText = xmlPullParser.nextText();
        } else if ("MemberID".equals(name)) {
            memberID = xmlPullParser.nextText();
        } else if ("PhoneNumber".equals(name)) {
            phoneNumber = xmlPullParser.nextText();
        } else if ("PassWord".equals(name)) {
            // A repeated PassWord tag overwrites the earlier value, as with every field here.
            passWord = xmlPullParser.nextText();
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPassWord() {
        return passWord;
    }
}
