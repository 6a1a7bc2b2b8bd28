/*
 * Request and parser for the received-gifts port: the public constructor sets the receiving member
 * and the source filter, buildUrl and buildXml fulfil BaseResponse's contract, and parse turns the
 * reply into a new instance whose returnFlag and returnText are inherited fields. The private
 * no-argument constructor is called only by parse, so a parsed instance keeps empty request
 * fields.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.network.ServiceUrls;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能：</b>会员收到的礼物，最近的在前；PortType / PortTypeID 为礼物来源过滤（All 为全部）<br>
 */
public class ReceivedGiftBrowse extends BaseResponse {

    public String memberId = "";//收礼的会员

    public String portType = "";//来源类型

    public String portTypeId = "";//来源编号

    /**
     * Starts empty rather than null, so a reply with no ReceivedGift entries still gives a usable
     * empty list.
     */
    public List<ReceivedGift> gifts = new ArrayList<>();//礼物列表

    /** 一次收到的礼物 */
    public static class ReceivedGift {
        public String nickname = "";//送礼人昵称
        public String giftName = "";//礼物名
        public String giveTime = "";//赠送时间
    }

    private ReceivedGiftBrowse() {
    }

    public ReceivedGiftBrowse(String memberId, String portType, String portTypeId) {
        this.memberId = memberId;
        this.portType = portType;
        this.portTypeId = portTypeId;
    }

    @Override
    public String buildUrl() {
        return ServiceUrls.getUrl("ReceivedGiftBrowse");
    }

    @Override
    public String buildXml() {
        // The root element is the port name plus OnPack, matching the name passed to ServiceUrls
        // in buildUrl.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<ReceivedGiftBrowseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<PortType>" + portType + "</PortType>"
                + "<PortTypeID>" + portTypeId + "</PortTypeID>"
                + "</ReceivedGiftBrowseOnPack>";
    }

    /**
     * 解析返回数据
     *
     * @return ReceivedGiftBrowse，解析出错时为null
     */
    public static ReceivedGiftBrowse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            ReceivedGiftBrowse browse = new ReceivedGiftBrowse();
            ReceivedGift gift = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is taken before the event check; on text and other non-tag events it is
                // null, so no branch matches.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(name)) {
                        browse.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        browse.returnText = parser.nextText();
                    } else if ("ReceivedGift".equals(name)) {
                        // A gift joins the list as soon as its start tag appears, and later
                        // Nickname, GiftName and GiveTime tags fill the most recent gift; such
                        // tags before the first gift are skipped because gift is still null.
                        gift = new ReceivedGift();
                        browse.gifts.add(gift);
                    } else if ("Nickname".equals(name) && gift != null) {
                        gift.nickname = parser.nextText();
                    } else if ("GiftName".equals(name) && gift != null) {
                        gift.giftName = parser.nextText();
                    } else if ("GiveTime".equals(name) && gift != null) {
                        gift.giveTime = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return browse;
        } catch (Exception e) {
            return null;
        }
    }
}
