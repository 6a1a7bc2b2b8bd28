/*
 * Drives both comment ports from one class. The constructor used decides the mode, since getUrl
 * and getBody both branch on whether commentInfo is set. parseResponse reads either reply into a
 * fresh instance: code and text, startIndex, commentNum and, when a Comments element is present, a
 * list of comments built item by item. Request fields on a parsed instance stay unset.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 小视频评论 接口名称：VideoCommentIncrease（发表）、VideoCommentBrowse（列表）
 * 发表请求：视频ID、视频主播ID、评论人、内容、时间、状态；应答：ReturnFlag、ReturnText、CommentNum
 * 列表请求：视频ID、起始位置；应答：ReturnFlag、ReturnText、StartIndex、CommentNum、Comments/Comment
 */
public class CommentRequest {

    public String videoId;
    public String ownerId;
    public CommentInfo commentInfo;
    public int startIndex;

    // 应答
    public String responseCode;
    public String exceptionInfo;
    public long commentNum;
    public ArrayList<CommentInfo> comments;

    private CommentRequest() {
    }

    /**
     * Posting mode: commentInfo must be non-null, and its memberId, content, createTime and status
     * go into the body.
     */
    public CommentRequest(String videoId, String ownerId, CommentInfo commentInfo) {
        this.videoId = videoId;
        this.ownerId = ownerId;
        this.commentInfo = commentInfo;
    }

    /** 评论列表 */
    public CommentRequest(String videoId, int startIndex) {
        this.videoId = videoId;
        this.startIndex = startIndex;
    }

    private static String url(String port) {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=" + port;
    }

    public String getUrl() {
        return url(commentInfo != null ? "VideoCommentIncrease" : "VideoCommentBrowse");
    }

    public String getBody() {
        // Browse body: startIndex is written as a decimal, so 20 gives
        // <StartIndex>20</StartIndex>.
        if (commentInfo == null) {
            return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                    + "<VideoCommentBrowseOnPack>"
                    + "<VideoID>" + videoId + "</VideoID>"
                    + "<StartIndex>" + startIndex + "</StartIndex>"
                    + "</VideoCommentBrowseOnPack>";
        }
        // Content goes inside CDATA, so characters such as < and & in the comment text are not
        // read as markup.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoCommentIncreaseOnPack>"
                + "<VideoID>" + videoId + "</VideoID>"
                + "<VideoMemberID>" + ownerId + "</VideoMemberID>"
                + "<MemberID>" + commentInfo.memberId + "</MemberID>"
                + "<Content><![CDATA[" + commentInfo.content + "]]></Content>"
                + "<CreateTime>" + commentInfo.createTime + "</CreateTime>"
                + "<Status>" + commentInfo.status + "</Status>"
                + "</VideoCommentIncreaseOnPack>";
    }

    /** 解析应答，无法解析时为 null */
    public static CommentRequest parseResponse(String response) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes("utf-8")), "utf-8");
            // Built with the private constructor, so videoId and commentInfo stay null on the
            // result.
            CommentRequest result = new CommentRequest();
            CommentInfo comment = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        result.responseCode = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        result.exceptionInfo = parser.nextText();
                    } else if ("StartIndex".equals(tag)) {
                        result.startIndex = NumberUtils.toInt(parser.nextText());
                    } else if ("CommentNum".equals(tag)) {
                        result.commentNum = NumberUtils.parseLong(parser.nextText());
                    } else if ("Comments".equals(tag)) {
                        result.comments = new ArrayList<>();
                    } else if ("Comment".equals(tag)) {
                        comment = new CommentInfo();
                    } else if (comment != null) {
                        if ("MemberID".equals(tag)) {
                            comment.memberId = parser.nextText();
                        } else if ("Nickname".equals(tag)) {
                            comment.nickName = parser.nextText();
                        } else if ("IconImage".equals(tag)) {
                            comment.iconImage = parser.nextText();
                        } else if ("Content".equals(tag)) {
                            comment.content = parser.nextText();
                        } else if ("CreateTime".equals(tag)) {
                            comment.createTime = parser.nextText();
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && "Comment".equals(parser.getName())) {
                    if (result.comments != null && comment != null) {
                        result.comments.add(comment);
                    }
                    comment = null;
                }
                event = parser.next();
            }
            // A reply without ReturnFlag gives null, the same as a parse error.
            return result.responseCode == null ? null : result;
        } catch (Exception e) {
            return null;
        }
    }
}
