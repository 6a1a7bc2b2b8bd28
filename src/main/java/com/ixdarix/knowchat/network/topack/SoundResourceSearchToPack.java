/*
 * Parses a song search reply holding two result groups, one by song name and one by singer, each a
 * ResourceListBean with its own resources, cursor and list-end marker. A local current points at
 * the group whose start tag was seen last, so paging tags and the finished Resources list go into
 * that group. Start tags are tried against the group tags, then the shared SongResourceReader,
 * then the top-level fields. Any parse failure returns null.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.ResourceListBean;
import com.ixdarix.knowchat.bean.SongResourceBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 歌曲搜索应答: SongResult (按歌名) 与 SingerResult (按歌手), 各含 Resources, CursorLocation, IsListEnd
 */
public class SoundResourceSearchToPack implements Serializable {

    private String returnFlag;

    private String returnText;

    private ResourceListBean songResult;

    /**
     * Null when the reply has no SingerResult block.
     */
    private ResourceListBean singerResult;

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static SoundResourceSearchToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SoundResourceSearchToPack toPack = new SoundResourceSearchToPack();
            SongResourceReader reader = new SongResourceReader();
            // Group now being filled; null before the first group and after one closes, so paging
            // tags outside a group are ignored.
            ResourceListBean current = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("SongResult".equals(name)) {
                        current = new ResourceListBean();
                        toPack.songResult = current;
                    } else if ("SingerResult".equals(name)) {
                        current = new ResourceListBean();
                        toPack.singerResult = current;
                    } else if (reader.onStart(xmlPullParser)) {
                        // 歌曲字段
                    } else if ("ReturnFlag".equals(name)) {
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("CursorLocation".equals(name) && current != null) {
                        current.setCursorLocation(SoundBrowseToPack.toInt(xmlPullParser.nextText()));
                    } else if ("IsListEnd".equals(name) && current != null) {
                        current.setIsListEnd(SoundBrowseToPack.toInt(xmlPullParser.nextText()));
                    }
                } else if (eventCode == XmlPullParser.END_TAG) {
                    String name = xmlPullParser.getName();
                    List<SongResourceBean> list = reader.onEnd(name);
                    // A Resources list that closes with no open group is dropped.
                    if (list != null && current != null) {
                        current.setResources(list);
                    } else if ("SongResult".equals(name) || "SingerResult".equals(name)) {
                        current = null;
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

    public ResourceListBean getSongResult() {
        return songResult;
    }

    public ResourceListBean getSingerResult() {
        return singerResult;
    }
}
