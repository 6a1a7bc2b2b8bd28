/*
 * Parses a browse reply of song resource cards into a page whose init time, cursor and list-end
 * marker are exposed through PageManager.Page. The pull-parser loop offers every start tag to a
 * SongResourceReader first; only tags it declines are matched against the top-level fields, and
 * end tags go to the reader so its finished Resources list lands on this object. Paging numbers go
 * through SoundBrowseToPack.toInt, so bad text becomes 0, and any parse failure returns null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.PageManager;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * 录音歌曲卡片浏览应答: Resources (每条一个 Resource 节点), InitTime, CursorLocation, IsListEnd
 */
public class SoundResourceBrowseToPack implements PageManager.Page {

    private String returnFlag;

    private String returnText;

    /**
     * Stays null if no Resources end tag appears.
     */
    private List<SongResourceBean> resources;

    private String initTime;

    private int cursorLocation;

    private int isListEnd;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundResourceBrowseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundResourceBrowseToPack toPack = new SoundResourceBrowseToPack();
            // A new reader for each parse, since it keeps the open list and entry between calls.
            SongResourceReader reader = new SongResourceReader();
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    // The reader is asked first, and while a Resource entry is open it claims
                    // every tag, so paging tags inside an entry never reach the checks below.
                    if (reader.onStart(xmlPullParser)) {
                        // 歌曲字段
                    } else if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("InitTime".equals(name)) {
                        toPack.initTime = xmlPullParser.nextText();
                    } else if ("CursorLocation".equals(name)) {
                        toPack.cursorLocation = SoundBrowseToPack.toInt(xmlPullParser.nextText());
                    } else if ("IsListEnd".equals(name)) {
                        toPack.isListEnd = SoundBrowseToPack.toInt(xmlPullParser.nextText());
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    List<SongResourceBean> list = reader.onEnd(xmlPullParser.getName());
                    if (list != null) {
                        // Only a non-null list is kept, so other end tags leave an earlier list in
                        // place; a second Resources block would replace the first.
                        toPack.resources = list;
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

    public List<SongResourceBean> getResources() {
        return resources;
    }

    @Override
    public String getInitTime() {
        return initTime;
    }

    @Override
    public int getCursorLocation() {
        return cursorLocation;
    }

    @Override
    public int getIsListEnd() {
        return isListEnd;
    }
}
