/*
 * Reads a login reply into string fields: the result flag and text, member and phone identity, the
 * profile-completion flag, the Key and CheckCode values, basic profile fields, a city list and a
 * subject count. parse builds this class and feeds each start tag to the protected readTag. The
 * profile-completion and code-login replies subclass it, and each declares its own parse that
 * builds the subclass. The code-login subclass also overrides readTag to read one more tag after
 * calling this one.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 手机号密码登录应答: MemberID, PhoneNumber, PerfectInfoFlag, 会话密钥 Key 和 CheckCode, Nickname, Gender, IconImage
 */
public class PhoneLoginToPack {

    private String returnFlag;

    private String returnText;

    private String memberID;

    private String phoneNumber;

    private String perfectInfoFlag;

    /**
     * Key and CheckCode are kept exactly as sent, with no decoding or checking in this class.
     */
    private String key;

    private String checkCode;

    private String nickname;

    private String gender;

    private String iconImage;

    /** 城市列表（JSON） */
    private String cityList;

    /** 已回答的题目数 */
    private String subjectNum;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PhoneLoginToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            // This static parse always builds the base class. Subclasses declare their own parse
            // to get their own type, because a static method is hidden, not overridden.
            PhoneLoginToPack toPack = new PhoneLoginToPack();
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
        // Each name is tested once, and at most one nextText runs per call. Subclass overrides
        // rely on this: a second nextText for the same tag would start from the closing tag and
        // throw, failing the whole parse.
        if ("ReturnFlag".equals(name)) {
            returnFlag = xmlPullParser.nextText();
        } else if ("ReturnText".equals(name)) {
            returnText = xmlPullParser.nextText();
        } else if ("MemberID".equals(name)) {
            memberID = xmlPullParser.nextText();
        } else if ("PhoneNumber".equals(name)) {
            phoneNumber = xmlPullParser.nextText();
        } else if ("PerfectInfoFlag".equals(name)) {
            perfectInfoFlag = xmlPullParser.nextText();
        } else if ("Key".equals(name)) {
            key = xmlPullParser.nextText();
        } else if ("CheckCode".equals(name)) {
            checkCode = xmlPullParser.nextText();
        } else if ("Nickname".equals(name)) {
            nickname = xmlPullParser.nextText();
        } else if ("Gender".equals(name)) {
            gender = xmlPullParser.nextText();
        } else if ("IconImage".equals(name)) {
            iconImage = xmlPullParser.nextText();
        } else if ("CityList".equals(name)) {
            // CityList is stored as the raw element text, with no decoding here.
            cityList = xmlPullParser.nextText();
        } else if ("SubjectNum".equals(name)) {
            subjectNum = xmlPullParser.nextText();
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

    public String getPerfectInfoFlag() {
        return perfectInfoFlag;
    }

    public String getKey() {
        return key;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getCityList() {
        return cityList;
    }

    public String getSubjectNum() {
        return subjectNum;
    }
}
