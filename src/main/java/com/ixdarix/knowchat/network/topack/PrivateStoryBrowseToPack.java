/*
 * Turns a private-story browse reply in XML into an object holding the return flag, return text
 * and a list of stories. A single pull-parser pass looks only at start tags: each PrivateStory tag
 * creates a bean and appends it at once, and later StoryName and StoryFlag tags fill whichever
 * bean was created last. Any parse or encoding failure makes parse return null instead of a
 * partial result.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.EmotionStoryBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * 私密故事浏览应答: PrivateStorys[PrivateStory: StoryName, StoryFlag]
 */
public class PrivateStoryBrowseToPack {

    private String returnFlag;

    private String returnText;

    /**
     * Starts empty, so a reply with no PrivateStory tags yields an empty list rather than null.
     */
    private ArrayList<EmotionStoryBean> privateStorys = new ArrayList<>();

    /**
     * 解析应答Xml, 出错时返回 null
     */
    public static PrivateStoryBrowseToPack parse(String xml) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            PrivateStoryBrowseToPack toPack = new PrivateStoryBrowseToPack();
            // Story most recently opened; null until the first PrivateStory tag, so StoryName or
            // StoryFlag tags before it are ignored.
            EmotionStoryBean story = null;
            int eventCode = xmlPullParser.getEventType();
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                if (eventCode == XmlPullParser.START_TAG) {
                    String name = xmlPullParser.getName();
                    if ("ReturnFlag".equals(name)) {
                        // nextText leaves the parser on this element's end tag, so the next() at
                        // the bottom of the loop continues after it.
                        toPack.returnFlag = xmlPullParser.nextText();
                    } else if ("ReturnText".equals(name)) {
                        toPack.returnText = xmlPullParser.nextText();
                    } else if ("PrivateStory".equals(name)) {
                        story = new EmotionStoryBean();
                        // Added before its fields are read, since no end tag is watched; a
                        // PrivateStory with no children still adds an empty bean.
                        toPack.privateStorys.add(story);
                    } else if ("StoryName".equals(name) && story != null) {
                        story.setStoryName(xmlPullParser.nextText());
                    } else if ("StoryFlag".equals(name) && story != null) {
                        story.setStoryFlag(xmlPullParser.nextText());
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

    public ArrayList<EmotionStoryBean> getPrivateStorys() {
        return privateStorys;
    }
}
