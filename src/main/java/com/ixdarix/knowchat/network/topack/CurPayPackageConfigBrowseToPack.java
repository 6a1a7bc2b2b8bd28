/*
 * Builds the current top-up package configuration from a reply XML: two flag-like strings and a
 * list of packages. parse keeps one list and one current bean while walking the events, and fills
 * the bean's fields from the package child tags. It adds the bean at each CurPayPackage end tag
 * and hands the list to the result when CurPayPackages closes. Any exception gives null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.CurPayPackageBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前充值套餐配置应答: WeiXinPaySwitch, TitleLevel, CurPayPackages/CurPayPackage
 * {ChargeKnowCoin, Total_Fee, ShowLabel, ShowRemark}
 */
public class CurPayPackageConfigBrowseToPack {

    private String returnFlag;

    private String returnText;

    private String weiXinPaySwitch;

    private String titleLevel;

    /**
     * Stays null when the reply has no CurPayPackages element; an empty element gives an empty
     * list.
     */
    private List<CurPayPackageBean> curPayPackages;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static CurPayPackageConfigBrowseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            CurPayPackageConfigBrowseToPack toPack = new CurPayPackageConfigBrowseToPack();
            List<CurPayPackageBean> packages = null;
            CurPayPackageBean bean = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("WeiXinPaySwitch".equals(name)) {
                        toPack.weiXinPaySwitch = xmlPullParser.nextText();
                    } else if ("TitleLevel".equals(name)) {
                        toPack.titleLevel = xmlPullParser.nextText();
                    } else if ("CurPayPackages".equals(name)) {
                        packages = new ArrayList<>();
                    } else if ("CurPayPackage".equals(name)) {
                        bean = new CurPayPackageBean();
                    } else if ("ChargeKnowCoin".equals(name)) {
                        bean.chargeKnowCoin = xmlPullParser.nextText();
                    } else if ("Total_Fee".equals(name)) {
                        bean.total_Fee = xmlPullParser.nextText();
                    } else if ("ShowLabel".equals(name)) {
                        bean.showLabel = xmlPullParser.nextText();
                    } else if ("ShowRemark".equals(name)) {
                        bean.showRemark = xmlPullParser.nextText();
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if ("CurPayPackage".equals(name)) {
                        // The list exists only after a CurPayPackages start tag, so a
                        // CurPayPackage outside it makes this add throw and the result null. A
                        // reply with two CurPayPackage elements ends with two beans, in document
                        // order.
                        packages.add(bean);
                        // Clearing the bean means a later field tag outside any package throws
                        // instead of overwriting the package already in the list.
                        bean = null;
                    } else if ("CurPayPackages".equals(name)) {
                        toPack.curPayPackages = packages;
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

    public String getWeiXinPaySwitch() {
        return weiXinPaySwitch;
    }

    public String getTitleLevel() {
        return titleLevel;
    }

    public List<CurPayPackageBean> getCurPayPackages() {
        return curPayPackages;
    }
}
