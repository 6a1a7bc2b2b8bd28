/*
 * Requests one page of the dynamic feed, either the newest posts or those of followed members, and
 * turns the XML reply into a DynamicBrowse holding a list of Dynamic items. A caller builds an
 * instance with a member ID and one of the TYPE constants, sends buildXml() to buildUrl(), then
 * passes the reply text to the static parse. parse walks the pull-parser events and hands each
 * child tag of a Dynamic element to readField, which maps it onto a field.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>动态列表浏览（最新 / 关注）<br>
 */
public class DynamicBrowse extends BaseResponse {

    public static final String TYPE_NEW = "New";//最新

    public static final String TYPE_ATTENTION = "Attention";//我关注的人

    public String memberId = "";//用户编号

    public String browseType = "";//浏览类型

    public List<Dynamic> dynamics;//动态列表

    /**
     * Used only by parse, which fills the fields from the reply instead of from request values.
     */
    private DynamicBrowse() {
    }

    public DynamicBrowse(String memberId, String browseType) {
        this.memberId = memberId;
        this.browseType = browseType;
    }

    @Override
    public String buildUrl() {
        // A fresh 32-character uppercase hex Unid is made on every call by stripping the four
        // dashes from a random UUID, so no two URLs repeat.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicBrowse";
    }

    @Override
    public String buildXml() {
        // memberId and browseType are inserted as they are, so they must not contain XML markup
        // characters.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<DynamicBrowseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<BrowseType>" + browseType + "</BrowseType>"
                + "</DynamicBrowseOnPack>";
    }

    /**
     * 解析返回数据
     *
     * @return DynamicBrowse，解析出错时为null
     */
    public static DynamicBrowse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            DynamicBrowse browse = new DynamicBrowse();
            Dynamic dynamic = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Read before the event check so the END_TAG branch can match on the element name
                // too; text events give null, which none of the equals calls match.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(name)) {
                        browse.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        browse.returnText = parser.nextText();
                    } else if ("Dynamics".equals(name)) {
                        // The list exists only once a Dynamics tag is seen, so that tag must come
                        // before the first closing Dynamic, or the add below throws and parse
                        // returns null.
                        browse.dynamics = new ArrayList<>();
                    } else if ("Dynamic".equals(name)) {
                        dynamic = new Dynamic();
                    } else if (dynamic != null) {
                        // nextText moves the parser to the element's end tag, so the following
                        // next() continues after it; an element holding child elements makes it
                        // throw and parse returns null.
                        readField(dynamic, name, parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && "Dynamic".equals(name)) {
                    browse.dynamics.add(dynamic);
                    // Reset so tags after this item cannot be written into it.
                    dynamic = null;
                }
                event = parser.next();
            }
            return browse;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps one tag inside a Dynamic onto its field; tag names not listed are ignored.
     */
    private static void readField(Dynamic dynamic, String name, String text) {
        if ("DynamicID".equals(name)) {
            dynamic.dynamicId = text;
        } else if ("MemberID".equals(name)) {
            dynamic.userId = text;
        } else if ("Nickname".equals(name)) {
            dynamic.nickName = text;
        } else if ("IconImage".equals(name)) {
            dynamic.iconUrl = text;
        } else if ("Gender".equals(name)) {
            dynamic.gender = text;
        } else if ("Age".equals(name)) {
            dynamic.age = text;
        } else if ("City".equals(name)) {
            dynamic.city = text;
        } else if ("Distance".equals(name)) {
            dynamic.distance = text;
        } else if ("Relation".equals(name)) {
            dynamic.relation = text;
        } else if ("DynamicPraiseExist".equals(name)) {
            dynamic.praiseFlag = text;
        } else if ("IssueDateTime".equals(name)) {
            dynamic.releaseTime = text;
        } else if ("Caption".equals(name)) {
            dynamic.content = text;
        } else if ("Introduction".equals(name)) {
            // 引言接在标题后另起一行
            if (StringUtils.isNotEmpty(text)) {
                // Example: Caption "Hi" then Introduction "there" gives "Hi\nthere"; an
                // Introduction read before the Caption is overwritten when the Caption arrives.
                dynamic.content = StringUtils.isEmpty(dynamic.content) ? text : dynamic.content + "\n" + text;
            }
        } else if ("BePraisedNumber".equals(name)) {
            dynamic.praiseCount = NumberUtils.toInt(text);
        } else if ("BeCommentedNumber".equals(name)) {
            dynamic.commentCount = NumberUtils.toInt(text);
        } else if (name.startsWith("ShowClip") && StringUtils.isNotEmpty(text)) {
            // Any tag starting with ShowClip, such as ShowClip1 or ShowClip2, adds a photo in
            // document order; empty values are skipped.
            dynamic.photos.add(text);
        }
    }
}
