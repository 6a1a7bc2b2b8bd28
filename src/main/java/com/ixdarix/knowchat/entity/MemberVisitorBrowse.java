/*
 * Requests the list of members who visited a member's page and parses the reply into Visitor
 * items. buildUrl and buildXml describe the request; parse returns a new instance holding the
 * return flag, text and visitors in document order. A Visitor start tag opens a new item, and the
 * MemberID, Nickname and VisitTime tags after it are written into the most recent one.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.network.ServiceUrls;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能：</b>谁看过我：访问过我主页的会员，最近的在前<br>
 */
public class MemberVisitorBrowse extends BaseResponse {

    public String memberId = "";//用户编号

    /**
     * Starts as an empty list, so a reply with no Visitor tags leaves it empty rather than null.
     */
    public List<Visitor> visitors = new ArrayList<>();//访客列表

    /** 一位访客 */
    public static class Visitor {
        public String memberId = "";//访客编号
        public String nickname = "";//昵称
        public String visitTime = "";//最近访问时间
    }

    /**
     * Used only by parse, so memberId stays empty in parsed results.
     */
    private MemberVisitorBrowse() {
    }

    public MemberVisitorBrowse(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String buildUrl() {
        // ServiceUrls builds the address from the port name.
        return ServiceUrls.getUrl("MemberVisitorBrowse");
    }

    @Override
    public String buildXml() {
        // memberId is inserted verbatim without escaping.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<MemberVisitorBrowseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "</MemberVisitorBrowseOnPack>";
    }

    /**
     * 解析返回数据
     *
     * @return MemberVisitorBrowse，解析出错时为null
     */
    public static MemberVisitorBrowse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            MemberVisitorBrowse browse = new MemberVisitorBrowse();
            Visitor visitor = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Read for every event; text events give null, which no equals call matches.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(name)) {
                        browse.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        browse.returnText = parser.nextText();
                    } else if ("Visitor".equals(name)) {
                        visitor = new Visitor();
                        // Added to the list at once, so the fields read next land in an object
                        // already in the list.
                        browse.visitors.add(visitor);
                    } else if ("MemberID".equals(name) && visitor != null) {
                        visitor.memberId = parser.nextText();
                    } else if ("Nickname".equals(name) && visitor != null) {
                        visitor.nickname = parser.nextText();
                    } else if ("VisitTime".equals(name) && visitor != null) {
                        visitor.visitTime = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return browse;
        } catch (Exception e) {
            // Null on any parse or encoding failure, or a null xml.
            return null;
        }
    }
}
