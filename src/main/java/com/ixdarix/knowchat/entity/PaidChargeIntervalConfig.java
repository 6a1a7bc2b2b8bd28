/*
 * Queries the coin price settings for paid dynamics and parses the reply into price intervals,
 * per-role-level grades and several single values. The request sends only the member id plus a
 * fixed ChargeIntervalType of Dynamic. parse keeps a current interval and a current grade, each
 * created at its start tag and filled by its child tags. Each is appended to its list at its end
 * tag, and each list is attached to the result only when its container closes.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <b>功能：</b>付费动态金币价格区间配置查询 15_127<br>
 */
public class PaidChargeIntervalConfig extends BaseResponse {

    public final String requestCode = "15_127";// 工号

    /**
     * Null unless the reply has a closed ChargeIntervals element; as parsed here, each entry
     * carries only chargeKnowCoin.
     */
    public List<ChargeInterval> chargeIntervals = null;// 价格区间

    /**
     * Null unless ChargeGrades closes; each entry receives roleLevel and maxPrice.
     */
    public List<ChargeGrade> chargeGrades = null;// 角色分层设置

    public String defaultPrice = "";// 默认角色价格

    public String roleMaxPrice = "";// 用户角色最高价

    /**
     * Unlike the other string fields, this one has no empty default, so the no-argument
     * constructor leaves it null.
     */
    public String memberId;// 用户编号

    public String remindText = "";// 提醒气泡

    public String remindJumpType = "";// 气泡跳转类型

    /**
     * Public, unlike the private reply constructors in the other classes here; parse uses it to
     * create the reply object.
     */
    public PaidChargeIntervalConfig() {

    }

    public PaidChargeIntervalConfig(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 生成请求 url
     *
     * @return url
     */
    @Override
    public String buildUrl() {
        // Hyphens are removed from a random UUID and the rest is upper-cased, so each call gets a
        // new 32-character Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.host + ServerAddress.servicePath
                + "PortCall?Unid=" + unid + "&Port=DynamicPaidChargeIntervalConfigQuery";
    }

    /**
     * 生成请求Xml
     *
     * @return xml
     */
    @Override
    public String buildXml() {
        StringBuffer stringBuffer = new StringBuffer();
        // ChargeIntervalType is a literal, so this request always asks for the dynamic price
        // settings, whoever the caller is.
        stringBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<DynamicPaidChargeIntervalConfigQueryOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<ChargeIntervalType>Dynamic</ChargeIntervalType>")
                .append("</DynamicPaidChargeIntervalConfigQueryOnPack>");
        return stringBuffer.toString();
    }

    /**
     * 解析返回数据
     *
     * @param xml
     * @return PaidChargeIntervalConfig，解析出错时为null
     */
    public static PaidChargeIntervalConfig parse(String xml) {
        PaidChargeIntervalConfig result = null;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // Null or malformed input, or any exception in the loop, is swallowed and produces a
            // null result.
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
            int eventCode = xmlPullParser.getEventType();
            String name;
            PaidChargeIntervalConfig paidChargeConfig = null;
            ChargeInterval info = null;
            ChargeGrade level = null;
            List<ChargeInterval> infos = null;
            List<ChargeGrade> levels = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        paidChargeConfig = new PaidChargeIntervalConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            paidChargeConfig.returnFlag = xmlPullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            paidChargeConfig.returnText = xmlPullParser.nextText();
                        } else if ("ChargeIntervals".equals(name)) {// 价格区间
                            infos = new ArrayList<>();
                        } else if ("ChargeInterval".equals(name)) {
                            // ChargeKnowCoin writes into this current interval, so it must sit
                            // inside a ChargeInterval; outside one, the null reference throws and
                            // parse returns null.
                            info = new ChargeInterval();
                        } else if ("ChargeKnowCoin".equals(name)) {
                            info.chargeKnowCoin = xmlPullParser.nextText();
                        } else if ("ChargeGrades".equals(name)) {// 角色分层设置
                            levels = new ArrayList<>();
                        } else if ("ChargeGrade".equals(name)) {
                            // RoleLevel and MaxPrice likewise need an open ChargeGrade. MaxPrice
                            // inside a grade and RoleMaxPrice at top level are different tags, so
                            // they never collide.
                            level = new ChargeGrade();
                        } else if ("RoleLevel".equals(name)) {
                            level.roleLevel = xmlPullParser.nextText();
                        } else if ("MaxPrice".equals(name)) {
                            level.maxPrice = xmlPullParser.nextText();
                        } else if ("DefaultPrice".equals(name)) {// 默认价格
                            paidChargeConfig.defaultPrice = xmlPullParser.nextText();
                        } else if ("RoleMaxPrice".equals(name)) {// 用户角色最高价
                            paidChargeConfig.roleMaxPrice = xmlPullParser.nextText();
                        } else if ("RemindText".equals(name)) {// 提醒气泡
                            paidChargeConfig.remindText = xmlPullParser.nextText();
                        } else if ("RemindJumpType".equals(name)) {// 气泡跳转类型
                            paidChargeConfig.remindJumpType = xmlPullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        // Only container end tags arrive here, since nextText skips past leaf end
                        // tags. For example, two ChargeInterval elements inside ChargeIntervals
                        // give a two-entry list, attached when ChargeIntervals closes. An interval
                        // outside its container finds a null list and ends the parse with null.
                        if ("ChargeInterval".equals(name)) {
                            infos.add(info);
                            info = null;
                        } else if ("ChargeIntervals".equals(name)) {
                            paidChargeConfig.chargeIntervals = infos;
                        } else if ("ChargeGrade".equals(name)) {
                            levels.add(level);
                            level = null;
                        } else if ("ChargeGrades".equals(name)) {
                            paidChargeConfig.chargeGrades = levels;
                        }
                        break;
                }
                eventCode = xmlPullParser.next();
            }
            // 只有完整解析后才返回结果
            result = paidChargeConfig;
        } catch (Exception e) {
        }
        return result;
    }
}
