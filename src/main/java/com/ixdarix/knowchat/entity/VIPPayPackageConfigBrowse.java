/*
 * Request and parser for the VIP package port: the public constructor sets the member, buildUrl
 * and buildXml fulfil BaseResponse's contract, and parse builds a new instance through the private
 * constructor. A parsed instance carries the inherited returnFlag and returnText plus vipStatus
 * and one CurPayPackageBean per VIPPayPackage element, in reply order.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.network.ServiceUrls;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能：</b>VIP页：会员的VIP状态和开通VIP的套餐（月数、价钱）<br>
 */
public class VIPPayPackageConfigBrowse extends BaseResponse {

    public String memberId = "";//用户编号

    public String vipStatus = "";//VIP状态 Yes / No

    /**
     * Starts empty, so a reply without packages yields an empty list, not null.
     */
    public List<CurPayPackageBean> packages = new ArrayList<>();//VIP套餐

    private VIPPayPackageConfigBrowse() {
    }

    public VIPPayPackageConfigBrowse(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String buildUrl() {
        return ServiceUrls.getUrl("VIPPayPackageConfigBrowse");
    }

    @Override
    public String buildXml() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VIPPayPackageConfigBrowseOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "</VIPPayPackageConfigBrowseOnPack>";
    }

    /**
     * 解析返回数据
     *
     * @return VIPPayPackageConfigBrowse，解析出错时为null
     */
    public static VIPPayPackageConfigBrowse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            VIPPayPackageConfigBrowse browse = new VIPPayPackageConfigBrowse();
            CurPayPackageBean bean = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // The name is read before the event check; it is null on text events, so only
                // start tags can match.
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    if ("ReturnFlag".equals(name)) {
                        browse.returnFlag = parser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        browse.returnText = parser.nextText();
                    } else if ("VipStatus".equals(name)) {
                        browse.vipStatus = parser.nextText();
                    } else if ("VIPPayPackage".equals(name)) {
                        bean = new CurPayPackageBean();
                        browse.packages.add(bean);
                    } else if ("MonthNum".equals(name) && bean != null) {
                        bean.monthNum = parser.nextText();
                    } else if ("Total_Fee".equals(name) && bean != null) {
                        bean.total_Fee = parser.nextText();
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
