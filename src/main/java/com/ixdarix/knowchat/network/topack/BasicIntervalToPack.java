/*
 * Parses the answer price range reply that subclasses share. A subclass passes a fresh instance to
 * the static parse, which fills it with the price options, the default and role maximum prices,
 * per-role grade limits and the reminder fields. Lists are built while their container element is
 * open and are attached to the pack only at its end tag. Any exception returns null, including one
 * caused by a nested element appearing outside its container.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.entity.ChargeGrade;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 接听收费区间配置应答 (语音、视频相同): ChargeIntervals/ChargeInterval{ChargeKnowCoin}, DefaultPrice, RoleMaxPrice,
 * ChargeGrades/ChargeGrade{RoleLevel, MaxPrice}, RemindText, RemindJumpType
 */
public class BasicIntervalToPack {

    private String returnFlag;

    private String returnText;

    /** 可选价格 */
    private List<String> chargeIntervals;

    /** 默认价格 */
    private String defaultPrice;

    /** 用户角色最高价 */
    private String roleMaxPrice;

    /** 角色分层设置 */
    private List<ChargeGrade> chargeGrades;

    /** 提醒气泡 */
    private String remindText;

    /** 气泡跳转类型 */
    private String remindJumpType;

    /**
     * 把应答Xml解析到 toPack, 出错时返回 null
     */
    protected static <T extends BasicIntervalToPack> T parse(String xml, T pack) {
        // toPack and pack are the same object. The base-typed alias lets the loop write the
        // private fields, while pack keeps the subclass type for the return.
        BasicIntervalToPack toPack = pack;
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            // These hold the working state for the open containers and stay null until their start
            // tag is seen.
            List<String> intervals = null;
            List<ChargeGrade> grades = null;
            ChargeGrade grade = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("ChargeIntervals".equals(name)) {
                        intervals = new ArrayList<>();
                    } else if ("ChargeKnowCoin".equals(name)) {
                        // If ChargeKnowCoin comes before any ChargeIntervals start, intervals is
                        // still null, and the resulting exception makes parse return null.
                        intervals.add(xmlPullParser.nextText());
                    } else if ("ChargeGrades".equals(name)) {
                        grades = new ArrayList<>();
                    } else if ("ChargeGrade".equals(name)) {
                        grade = new ChargeGrade();
                    } else if ("RoleLevel".equals(name)) {
                        // A RoleLevel or MaxPrice outside a ChargeGrade finds grade null, which
                        // ends the parse with null.
                        grade.roleLevel = xmlPullParser.nextText();
                    } else if ("MaxPrice".equals(name)) {
                        grade.maxPrice = xmlPullParser.nextText();
                    } else if ("DefaultPrice".equals(name)) {
                        toPack.defaultPrice = xmlPullParser.nextText();
                    } else if ("RoleMaxPrice".equals(name)) {
                        toPack.roleMaxPrice = xmlPullParser.nextText();
                    } else if ("RemindText".equals(name)) {
                        toPack.remindText = xmlPullParser.nextText();
                    } else if ("RemindJumpType".equals(name)) {
                        toPack.remindJumpType = xmlPullParser.nextText();
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    // End tags matter only for the three containers. Leaf elements never reach
                    // here, because nextText already consumed their end tags.
                    String name = xmlPullParser.getName();
                    if ("ChargeIntervals".equals(name)) {
                        // For example, ChargeIntervals holding ChargeKnowCoin 10 and 20 leaves
                        // chargeIntervals as [10, 20]. With no ChargeIntervals element, the getter
                        // returns null, not an empty list.
                        toPack.chargeIntervals = intervals;
                    } else if ("ChargeGrade".equals(name)) {
                        // Each finished grade is added and then cleared, so a stray RoleLevel
                        // after it fails instead of overwriting it.
                        grades.add(grade);
                        grade = null;
                    } else if ("ChargeGrades".equals(name)) {
                        toPack.chargeGrades = grades;
                    }
                }
                eventCode = xmlPullParser.next();
            }
            return pack;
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

    public List<String> getChargeIntervals() {
        return chargeIntervals;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public String getRoleMaxPrice() {
        return roleMaxPrice;
    }

    public List<ChargeGrade> getChargeGrades() {
        return chargeGrades;
    }

    public String getRemindText() {
        return remindText;
    }

    public String getRemindJumpType() {
        return remindJumpType;
    }
}
