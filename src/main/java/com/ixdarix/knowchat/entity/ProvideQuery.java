/*
 * Builds requests for three home-page browse ports that share one XML body shape, and parses their
 * replies into a fresh ProvideQuery. A caller fills the public request fields, takes the URL and
 * body from the matching getter pair (list, popular or rookie), posts them, and hands the reply
 * text to parse. Both builders take the port name, so the Port URL parameter and the body's root
 * element, e.g. ProvideListBrowseOnPack, agree. Request and response fields share one type, but a
 * parsed instance fills only startIndex and dialerType on the request side.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 首页列表查询 接口名称：ProvideListBrowse（推荐、同城）、ProvidePopularBrowse（活跃）、ProvideRookieBrowse（新人）
 * 请求：会员ID、性别、城市、地区、通话类型、价格区间、起始位置、拨打类型；
 * 响应：列表 AlbumItems、下一页起始位置 StartIndex、是否到底 IsListEnd（Yes/No）、DialerType
 */
public class ProvideQuery {

    public String memberID;
    public String gender;
    public String cityCode;
    public String regionCode;
    public String callType;
    public String priceRange;
    /**
     * startIndex and dialerType double as response fields: parse fills them from the reply's
     * page-level StartIndex and DialerType.
     */
    public String startIndex;
    public String dialerType;

    public String requestUrl;
    public String requestBody;

    /**
     * Reply defaults: code and message stay empty and isListEnd stays "No" when the reply lacks
     * those tags.
     */
    public String code = "";
    public String message = "";
    /**
     * Stays null unless the reply has a closed AlbumItems element.
     */
    public List<AlbumItem> albumList;
    public String isListEnd = "No";

    public ProvideQuery() {
    }

    public ProvideQuery(String memberID) {
        this.memberID = memberID;
    }

    /**
     * Each call yields a new Unid: a random UUID with its dashes removed and upper-cased, giving
     * 32 hex characters.
     */
    private String buildUrl(String port) {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + port;
    }

    /**
     * Values are concatenated as they stand, so a null field is written as the literal text null
     * inside its tag.
     */
    private String buildBody(String port) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<" + port + "OnPack>"
                + "<MemberID>" + memberID + "</MemberID>"
                + "<Gender>" + gender + "</Gender>"
                + "<CityCode>" + cityCode + "</CityCode>"
                + "<RegionCode>" + regionCode + "</RegionCode>"
                + "<CallType>" + callType + "</CallType>"
                + "<PriceRange>" + priceRange + "</PriceRange>"
                + "<StartIndex>" + startIndex + "</StartIndex>"
                + "<DialerType>" + dialerType + "</DialerType>"
                + "</" + port + "OnPack>";
    }

    /**
     * The list, popular and rookie getters differ only in the port name, so the body must come
     * from the same pair as the URL.
     */
    public String getListUrl() {
        return buildUrl("ProvideListBrowse");
    }

    public String getListBody() {
        return buildBody("ProvideListBrowse");
    }

    public String getPopularUrl() {
        return buildUrl("ProvidePopularBrowse");
    }

    public String getPopularBody() {
        return buildBody("ProvidePopularBrowse");
    }

    public String getRookieUrl() {
        return buildUrl("ProvideRookieBrowse");
    }

    public String getRookieBody() {
        return buildBody("ProvideRookieBrowse");
    }

    /**
     * @return 解析出错时为 null；没有 AlbumItems 时 albumList 为 null
     */
    public static ProvideQuery parse(String xml) {
        // Any exception, whether from encoding, malformed XML or nextText on an element with child
        // elements, turns into a null return, so a partly parsed result is never handed back.
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            ProvideQuery response = new ProvideQuery();
            // list and item carry the open AlbumItems list and the current AlbumItem across loop
            // turns.
            List<AlbumItem> list = null;
            AlbumItem item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("AlbumItems".equals(tag)) {
                        list = new ArrayList<>();
                    } else if ("AlbumItem".equals(tag)) {
                        item = new AlbumItem();
                    } else if (item != null) {
                        String text = parser.nextText();
                        if ("MemberID".equals(tag)) {
                            item.memberId = text;
                        } else if ("NickName".equals(tag)) {
                            item.nickName = text;
                        } else if ("ImageUrl".equals(tag)) {
                            item.imageUrl = text;
                        } else if ("HotValue".equals(tag)) {
                            item.hotValue = text;
                        } else if ("RegionCode".equals(tag)) {
                            item.regionCode = text;
                        } else if ("VideoPrice".equals(tag)) {
                            item.videoPrice = text;
                        } else if ("VoicePrice".equals(tag)) {
                            item.voicePrice = text;
                        } else if ("VideoChatPermission".equals(tag)) {
                            item.videoChatPermission = text;
                        } else if ("VoiceChatPermission".equals(tag)) {
                            item.voiceChatPermission = text;
                        } else if ("Emotion".equals(tag)) {
                            item.emotion = text;
                        }
                    } else if ("StartIndex".equals(tag)) {
                        response.startIndex = parser.nextText();
                    } else if ("IsListEnd".equals(tag)) {
                        response.isListEnd = parser.nextText();
                    } else if ("DialerType".equals(tag)) {
                        response.dialerType = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // A closed AlbumItem is appended and cleared; the item != null check skips a
                    // close with no matching open.
                    if ("AlbumItem".equals(parser.getName()) && item != null) {
                        list.add(item);
                        item = null;
                    } else if ("AlbumItems".equals(parser.getName())) {
                        // albumList is set only here, so a reply without AlbumItems keeps it null
                        // while an empty AlbumItems gives an empty list.
                        response.albumList = list;
                    }
                }
                // nextText leaves the parser on the field's end tag, so this next() moves on to
                // whatever follows it.
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
