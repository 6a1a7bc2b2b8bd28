/*
 * Parses a sound browse reply into a paging object: a list of sound entries plus the init time,
 * cursor and end-of-list marker that a later page request carries back. One pull-parser pass keeps
 * the open list and current entry in locals; start tags inside a Sound fill that entry, other
 * start tags fill the top-level fields, and the Sounds end tag publishes the list to the object.
 * The setters let callers update the paging state between requests, and any error makes parse
 * return null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.SoundResourceBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 声音浏览应答: Sounds (每条一个 Sound 节点), InitTime, CursorLocation, IsListEnd (1 为已到末尾)
 */
public class SoundBrowseToPack implements Serializable {

    private String returnFlag;

    private String returnText;

    /**
     * Null until a Sounds end tag is seen, so a reply without a Sounds block leaves it null, not
     * empty.
     */
    private List<SoundResourceBean> sounds;

    /**
     * 初始化时间戳: 下一页原样带回
     */
    private String initTime;

    /**
     * 游标位置: 下一页原样带回
     */
    private int cursorLocation;

    /**
     * Raw marker; 1 means no further page, as checked by canLoadMore. A missing or non-numeric
     * value leaves 0.
     */
    private int isListEnd;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundBrowseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundBrowseToPack toPack = new SoundBrowseToPack();
            // List and entry stay in locals until complete; the list reaches the object only when
            // Sounds closes.
            List<SoundResourceBean> items = null;
            SoundResourceBean item = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("Sounds".equals(name)) {
                        items = new ArrayList<>();
                    } else if ("Sound".equals(name)) {
                        item = new SoundResourceBean();
                    } else if (item != null) {
                        String text = xmlPullParser.nextText();
                        if ("SoundID".equals(name)) {
                            item.setSoundID(text);
                        } else if ("SoundURL".equals(name)) {
                            item.setSoundURL(text);
                        } else if ("SoundMemberID".equals(name)) {
                            item.setSoundMemberID(text);
                        } else if ("NickName".equals(name)) {
                            item.setNickName(text);
                        } else if ("IconImage".equals(name)) {
                            item.setIconImage(text);
                        } else if ("AppearanceGrade".equals(name)) {
                            // Goes through toInt, so "3" becomes 3 and empty or non-numeric text
                            // becomes 0.
                            item.setAppearanceGrade(toInt(text));
                        }
                    } else if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("InitTime".equals(name)) {
                        toPack.initTime = xmlPullParser.nextText();
                    } else if ("CursorLocation".equals(name)) {
                        toPack.cursorLocation = toInt(xmlPullParser.nextText());
                    } else if ("IsListEnd".equals(name)) {
                        toPack.isListEnd = toInt(xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    if ("Sound".equals(name) && items != null) {
                        items.add(item);
                        // Clearing item ends field capture, so tags between Sound entries fall
                        // through to the top-level checks.
                        item = null;
                    } else if ("Sounds".equals(name)) {
                        toPack.sounds = items;
                    }
                }
                eventCode = xmlPullParser.next();
            }
            return toPack;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses trimmed text as an int, e.g. " 12 " gives 12; null, empty, non-numeric or
     * out-of-int-range text gives 0 instead of throwing. The song resource parsers call it too.
     */
    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public List<SoundResourceBean> getSounds() {
        return sounds;
    }

    public String getInitTime() {
        return initTime;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public int getIsListEnd() {
        return isListEnd;
    }

    public void setIsListEnd(int isListEnd) {
        this.isListEnd = isListEnd;
    }

    /**
     * 列表未到末尾时可继续加载
     */
    public boolean canLoadMore() {
        // Any value other than 1 means more to load, including 0 from a missing tag: isListEnd 0
        // returns true, 1 returns false.
        return isListEnd != 1;
    }
}
