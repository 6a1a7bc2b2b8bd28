/*
 * Parses a subject-browse reply into code, message and a list of SubjectContent. Start tags open a
 * new list or question and fill the current question's fields; end tags append the finished
 * question and publish the list.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

/**
 * 应答题目查询的响应：code、Subjects 列表（SubjectID、Title、Options）
 */
public class SubjectListResponse {

    public String code = "";
    public String message = "";
    public ArrayList<SubjectContent> subjectContents;

    /**
     * @return 解析出错时为 null；没有 Subjects 时 subjectContents 为 null
     */
    public static SubjectListResponse parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("utf-8")), "utf-8");
            SubjectListResponse response = new SubjectListResponse();
            // list and item carry the open Subjects list and the current question across loop
            // turns.
            ArrayList<SubjectContent> list = null;
            SubjectContent item = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        response.code = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        response.message = parser.nextText();
                    } else if ("Subjects".equals(tag)) {
                        // subjectContents is set only when Subjects closes, so a reply without
                        // Subjects keeps it null and an empty Subjects gives an empty list.
                        list = new ArrayList<>();
                    } else if ("Subject".equals(tag)) {
                        item = new SubjectContent();
                    } else if ("SubjectID".equals(tag)) {
                        item.subjectId = parser.nextText();
                    } else if ("Title".equals(tag)) {
                        item.title = parser.nextText();
                    } else if ("Options".equals(tag)) {
                        item.options = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // A closed Subject is appended and item cleared, so the next question starts
                    // fresh.
                    if ("Subject".equals(parser.getName())) {
                        list.add(item);
                        item = null;
                    } else if ("Subjects".equals(parser.getName())) {
                        response.subjectContents = list;
                    }
                }
                event = parser.next();
            }
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
