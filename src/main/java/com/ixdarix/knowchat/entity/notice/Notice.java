/*
 * Carries a notice between two members as XML. A sender builds it from a NoticeBody, which fixes
 * the type, and the constructor stamps the current user's nickname, icon and send time. toString
 * renders the envelope, and parse reads it back into a Notice whose noticeBody holds the inner XML
 * as text. getNoticeBodyXml prefers the live body object when there is one and otherwise uses the
 * stored string. The class is Parcelable, and NoticeCreator rebuilds instances using the same
 * field order.
 */
package com.ixdarix.knowchat.entity.notice;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import com.ixdarix.knowchat.common.manager.UserManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

/**
 * 会员之间的通知（通过云信点对点自定义消息发送，内容为 toString() 的 XML）：
 * 发送方 dialer、接收方 picker、发送方昵称头像、通知类型和通知内容（noticeBody，XML）。
 */
public class Notice implements Parcelable {

    public String dialer;
    public String picker;
    public String senderNickName;
    public String senderIconImage;
    public String noticeType;
    public String noticeBody;
    public long sendTime;

    /**
     * Set only by the sending constructor and never parcelled; after parse or unparcelling it is
     * null and noticeBody carries the content.
     */
    private transient NoticeBody body;

    public Notice() {
    }

    /** 由当前用户发出的通知 */
    public Notice(String dialer, String picker, NoticeBody body) {
        this.dialer = dialer;
        this.picker = picker;
        this.body = body;
        this.noticeType = body.getNoticeType();
        this.senderNickName = UserManager.getNickName();
        this.senderIconImage = UserManager.getIcon();
        // Milliseconds since the epoch, written as SendTime and read back with Long.parseLong.
        this.sendTime = System.currentTimeMillis();
    }

    /** 通知内容的 XML */
    public String getNoticeBodyXml() {
        return body == null ? noticeBody : body.toXml();
    }

    @Override
    public String toString() {
        StringBuilder xml = new StringBuilder();
        xml.append("<Notice>");
        // Each string value is escaped, and a null becomes an empty element rather than the text
        // null.
        xml.append("<Dialer>").append(escape(dialer)).append("</Dialer>");
        xml.append("<Picker>").append(escape(picker)).append("</Picker>");
        xml.append("<SenderNickName>").append(escape(senderNickName)).append("</SenderNickName>");
        xml.append("<SenderIconImage>").append(escape(senderIconImage)).append("</SenderIconImage>");
        xml.append("<NoticeType>").append(escape(noticeType)).append("</NoticeType>");
        xml.append("<SendTime>").append(sendTime).append("</SendTime>");
        xml.append("<NoticeBody>").append(escape(noticeBody)).append("</NoticeBody>");
        xml.append("</Notice>");
        return xml.toString();
    }

    /** 解析 toString() 的内容，无法解析时为 null */
    public static Notice parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            Notice notice = new Notice();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("Dialer".equals(tag)) {
                        notice.dialer = parser.nextText();
                    } else if ("Picker".equals(tag)) {
                        notice.picker = parser.nextText();
                    } else if ("SenderNickName".equals(tag)) {
                        notice.senderNickName = parser.nextText();
                    } else if ("SenderIconImage".equals(tag)) {
                        notice.senderIconImage = parser.nextText();
                    } else if ("NoticeType".equals(tag)) {
                        notice.noticeType = parser.nextText();
                    } else if ("SendTime".equals(tag)) {
                        // A SendTime that is not a whole number throws, so the whole parse yields
                        // null.
                        notice.sendTime = Long.parseLong(parser.nextText());
                    } else if ("NoticeBody".equals(tag)) {
                        // nextText resolves entities, so the inner XML that toString escaped comes
                        // back here as markup text.
                        notice.noticeBody = parser.nextText();
                    }
                }
                event = parser.next();
            }
            return notice;
        } catch (Exception e) {
            return null;
        }
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first; replacing it last would turn the &lt; just produced into &amp;lt;.
        // Example: a<b&c becomes a&lt;b&amp;c.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, the body XML, then the send
     * time. Changing only one side shifts every field.
     */
    protected Notice(Parcel in) {
        dialer = in.readString();
        picker = in.readString();
        senderNickName = in.readString();
        senderIconImage = in.readString();
        noticeType = in.readString();
        noticeBody = in.readString();
        sendTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialer);
        dest.writeString(picker);
        dest.writeString(senderNickName);
        dest.writeString(senderIconImage);
        dest.writeString(noticeType);
        // The body XML is written in place of the noticeBody field, so a notice built from a
        // NoticeBody arrives with noticeBody filled in.
        dest.writeString(getNoticeBodyXml());
        dest.writeLong(sendTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notice> CREATOR = new NoticeCreator();
}
