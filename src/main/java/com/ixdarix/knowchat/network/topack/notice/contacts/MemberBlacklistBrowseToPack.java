/*
 * Parses a member-list XML reply into a list of ContactInfo plus a cursor string and an init-time
 * string, using Android's pull parser. parse walks every start tag once. A People tag opens a new
 * contact, and known child tags fill the most recent one. CursorLocation and InitTime are stored
 * on the result wherever they appear. The getters only return what parse stored.
 */
package com.ixdarix.knowchat.network.topack.notice.contacts;

import android.util.Xml;

import com.ixdarix.knowchat.entity.ContactInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表应答（黑名单 16_145，好友、粉丝、关注、搜索、附近的人同样式）：Peoples/People[...]、CursorLocation、InitTime
 */
public class MemberBlacklistBrowseToPack {

    private List<ContactInfo> peoples;
    private String cursorLocation;
    private String initTime;

    public static MemberBlacklistBrowseToPack parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            MemberBlacklistBrowseToPack pack = new MemberBlacklistBrowseToPack();
            // The list is created before parsing, so a reply with no People tags yields an empty
            // list, not null.
            pack.peoples = new ArrayList<>();
            // Holds the contact being filled. It still points at the last People after that
            // element closes, so child tags keep going to it until the next People appears.
            ContactInfo c = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                // The contact is added to the list as soon as its tag is seen, so later tags write
                // into an object that is already in the list.
                if ("People".equals(tag)) {
                    c = new ContactInfo();
                    pack.peoples.add(c);
                } else if ("CursorLocation".equals(tag)) {
                    // nextText reads the element's text and moves to its end tag; if the tag
                    // repeats, the last value wins.
                    pack.cursorLocation = parser.nextText();
                } else if ("InitTime".equals(tag)) {
                    pack.initTime = parser.nextText();
                } else if (c != null) {
                    switch (tag) {
                        case "MemberID": c.memberId = parser.nextText(); break;
                        case "Nickname": c.nickname = parser.nextText(); break;
                        case "IconImage": c.headUrl = parser.nextText(); break;
                        case "IsVip": c.vipFlag = parser.nextText(); break;
                        case "RoleType": c.identityType = parser.nextText(); break;
                        case "RoleLevel": c.gradeCode = parser.nextText(); break;
                        case "Gender": c.gender = parser.nextText(); break;
                        case "Age": c.age = parser.nextText(); break;
                        case "City": c.cityCode = parser.nextText(); break;
                        case "Relation": c.relation = parser.nextText(); break;
                        case "Distance": c.distance = parser.nextText(); break;
                        default: break;
                    }
                }
            }
            return pack;
        } catch (Exception e) {
            return null;
        }
    }

    public List<ContactInfo> getPeoples() {
        return peoples;
    }

    public String getCursorLocation() {
        return cursorLocation;
    }

    public String getInitTime() {
        return initTime;
    }
}
