/*
 * Reads the invitation page reply XML: earnings, balance, a show-button flag and the list of
 * invited users. parse holds one list and one current InviteUserBean, and fills the bean from
 * IconImage3, MemberID and IsActive through its setters. It adds the bean at each Invitation end
 * tag and sets the list when InvitationList closes. Any exception returns null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请页面信息查询应答: MyMoney (邀请收益), InvitationBalanceAmount (聊币余额), IsShowButton (1 显示查看全部),
 * InvitationList/Invitation{IconImage3, MemberID, IsActive}
 */
public class InvitationPageInfoQueryToPack {

    private String returnFlag;

    private String returnText;

    private String myMoney;

    private String invitationBalanceAmount;

    /**
     * Stays 0 when the reply has no IsShowButton tag; when the tag is present, its text goes
     * through NumberUtils.toInt.
     */
    private int isShowButton;

    /**
     * Null when there is no InvitationList element; an empty element yields an empty list.
     */
    private List<InviteUserBean> invitationList;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static InvitationPageInfoQueryToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            InvitationPageInfoQueryToPack toPack = new InvitationPageInfoQueryToPack();
            List<InviteUserBean> list = null;
            InviteUserBean bean = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("MyMoney".equals(name)) {
                        toPack.myMoney = xmlPullParser.nextText();
                    } else if ("InvitationBalanceAmount".equals(name)) {
                        toPack.invitationBalanceAmount = xmlPullParser.nextText();
                    } else if ("IsShowButton".equals(name)) {
                        // Of all the values in this reply, only this one is converted to a number;
                        // the others keep their raw text.
                        toPack.isShowButton = NumberUtils.toInt(xmlPullParser.nextText());
                    } else if ("InvitationList".equals(name)) {
                        list = new ArrayList<>();
                    } else if ("Invitation".equals(name)) {
                        bean = new InviteUserBean();
                    } else if ("IconImage3".equals(name)) {
                        bean.setIconImage3(xmlPullParser.nextText());
                    } else if ("MemberID".equals(name)) {
                        bean.setMemberID(xmlPullParser.nextText());
                    } else if ("IsActive".equals(name)) {
                        bean.setIsActive(xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if ("Invitation".equals(name)) {
                        // list is created only by an InvitationList start tag, so an Invitation
                        // outside it fails here and the result is null. Three Invitation elements
                        // give three beans in document order.
                        list.add(bean);
                        bean = null;
                    } else if ("InvitationList".equals(name)) {
                        toPack.invitationList = list;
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

    public String getMyMoney() {
        return myMoney;
    }

    public String getInvitationBalanceAmount() {
        return invitationBalanceAmount;
    }

    public int getIsShowButton() {
        return isShowButton;
    }

    public List<InviteUserBean> getInvitationList() {
        return invitationList;
    }
}
