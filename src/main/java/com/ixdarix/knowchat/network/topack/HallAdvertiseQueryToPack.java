/*
 * Reads the hall advertisement reply XML into a list of advertisement beans. parse tracks the
 * current list and bean, and copies UNID, AdvName, AdvImgURL and AdvURL into the bean through its
 * setters. It appends the bean when Advertisement closes and sets the list when Advertisements
 * closes; any exception returns null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.AdvertisementBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 大厅广告查询应答: Advertisements/Advertisement {UNID, AdvName, AdvImgURL, AdvURL, ...}
 */
public class HallAdvertiseQueryToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Null when the reply has no Advertisements element.
     */
    private List<AdvertisementBean> advertisements;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static HallAdvertiseQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            HallAdvertiseQueryToPack toPack = new HallAdvertiseQueryToPack();
            List<AdvertisementBean> beans = null;
            AdvertisementBean bean = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("Advertisements".equals(name)) {
                        beans = new ArrayList<>();
                    } else if ("Advertisement".equals(name)) {
                        bean = new AdvertisementBean();
                    } else if ("UNID".equals(name)) {
                        bean.setAdvId(xmlPullParser.nextText());
                    } else if ("AdvName".equals(name)) {
                        bean.setAdvName(xmlPullParser.nextText());
                    } else if ("AdvImgURL".equals(name)) {
                        bean.setAdvImgURL(xmlPullParser.nextText());
                    } else if ("AdvURL".equals(name)) {
                        bean.setAdvLinkURL(xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if ("Advertisement".equals(name)) {
                        // Adding before clearing keeps each finished bean in the list, and the
                        // next Advertisement then starts a new bean rather than reusing this one.
                        beans.add(bean);
                        bean = null;
                    } else if ("Advertisements".equals(name)) {
                        toPack.advertisements = beans;
                    }
                }
                eventCode = xmlPullParser.next();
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

    public List<AdvertisementBean> getAdvertisements() {
        return advertisements;
    }
}
