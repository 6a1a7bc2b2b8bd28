/*
 * Parses the hall popup advertisement reply into return flag, return text and a list of
 * Advertisement entities. One pull-parser pass keeps the open list and current advertisement in
 * locals: start tags fill the fields of the current one, its end tag appends and clears it, and
 * the Advertisements end tag publishes the list. Any exception during parsing makes parse return
 * null, not a partial result.
 */
package com.ixdarix.knowchat.network.topack.homepage;

import android.util.Xml;

import com.ixdarix.knowchat.entity.Advertisement;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 大厅弹窗广告查询应答（12_112）: Advertisements/Advertisement {AdvertiseID, AdvPage, AdvName, AdvImgURL, AdvURL, AdvJumpType}
 */
public class HallPopupAdvertiseQueryToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Null until an Advertisements end tag is seen, so a reply without that block leaves it null
     * rather than empty.
     */
    private List<Advertisement> advertisements;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static HallPopupAdvertiseQueryToPack parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            HallPopupAdvertiseQueryToPack toPack = new HallPopupAdvertiseQueryToPack();
            List<Advertisement> list = null;
            Advertisement item = null;
            int eventCode = parser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = parser.nextText();
                    } else if ("Advertisements".equals(name)) {
                        list = new ArrayList<>();
                    } else if ("Advertisement".equals(name)) {
                        // Field tags that follow write into this entity until its end tag clears
                        // it.
                        item = new Advertisement();
                    } else if ("AdvertiseID".equals(name)) {
                        item.advertiseId = parser.nextText();
                    } else if ("AdvPage".equals(name)) {
                        item.advPage = parser.nextText();
                    } else if ("AdvName".equals(name)) {
                        item.advName = parser.nextText();
                    } else if ("AdvImgURL".equals(name)) {
                        item.advImgUrl = parser.nextText();
                    } else if ("AdvURL".equals(name)) {
                        item.advUrl = parser.nextText();
                    } else if ("AdvJumpType".equals(name)) {
                        item.advJumpType = parser.nextText();
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = parser.getName();
                    if ("Advertisement".equals(name)) {
                        list.add(item);
                        // Cleared so the next Advertisement starts a fresh entity instead of
                        // reusing this one.
                        item = null;
                    } else if ("Advertisements".equals(name)) {
                        // The list is published only here, after every entry in it has been
                        // appended.
                        toPack.advertisements = list;
                    }
                }
                eventCode = parser.next();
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

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }
}
