/*
 * Builds the video-detail request and parses the reply into a new instance. A caller sets
 * memberId, videoId and ownerId, sends getUrl and getBody, then calls parseResponse, whose result
 * comes from the private constructor and so keeps null request fields. Yes/No tags become
 * booleans, counts go through NumberUtils, and prices, distance and the guess answer are kept as
 * text.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerAddress;
import com.ixdarix.knowchat.utils.NumberUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.UUID;

/**
 * 小视频详情 接口名称：VideoInfoQuery
 * 请求：我的会员ID、视频ID、视频主播ID
 * 应答：ReturnFlag（#FAILURE#$Video_Deleted$ 为视频已删除）、ReturnText、主播 IconImage/Nickname、PraiseNum、CommentNum、
 * GuessCount（竞猜数）、GuessAnswer（谜底）、Distance、IsPraise、IsAttention（Yes/No）、CanCall、CallEnabled、
 * CanVideoCall、CanVoiceCall（Yes/No）、VideoCallPrice、VoiceCallPrice
 */
public class VideoInfoRequest {

    public String memberId;
    public String videoId;
    public String ownerId;

    // 应答
    public String responseCode;
    public String exceptionInfo;
    public String iconImage;
    public String nickName;
    public long praiseNum;
    public long commentNum;
    public int guessCount;
    public String guessAnswer;
    public String distance;
    public boolean isPraise;
    public boolean isAttention;
    public boolean canCall;
    public boolean callEnabled;
    public boolean canVideoCall;
    public boolean canVoiceCall;
    public String videoCallPrice;
    public String voiceCallPrice;

    private VideoInfoRequest() {
    }

    public VideoInfoRequest(String memberId, String videoId, String ownerId) {
        this.memberId = memberId;
        this.videoId = videoId;
        this.ownerId = ownerId;
    }

    /**
     * Each call draws a new random UUID, strips its dashes and upper-cases it into the
     * 32-character Unid query value.
     */
    public String getUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerAddress.baseUrl + ServerAddress.portPath + "PortCall?Unid=" + unid + "&Port=VideoInfoQuery";
    }

    public String getBody() {
        // ownerId goes under VideoMemberID, kept apart from the viewer's MemberID.
        return "<?xml version=\"1.0\" encoding=\"utf-8\" ?>"
                + "<VideoInfoQueryOnPack>"
                + "<MemberID>" + memberId + "</MemberID>"
                + "<VideoID>" + videoId + "</VideoID>"
                + "<VideoMemberID>" + ownerId + "</VideoMemberID>"
                + "</VideoInfoQueryOnPack>";
    }

    /** 解析应答，无法解析时为 null */
    public static VideoInfoRequest parseResponse(String response) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The string is turned into UTF-8 bytes and read with the same charset, so the text
            // round-trips unchanged.
            parser.setInput(new ByteArrayInputStream(response.getBytes("utf-8")), "utf-8");
            VideoInfoRequest result = new VideoInfoRequest();
            int event = parser.getEventType();
            // Every start tag is checked whatever its depth, so a later tag with the same name
            // overwrites an earlier value.
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("ReturnFlag".equals(tag)) {
                        result.responseCode = parser.nextText();
                    } else if ("ReturnText".equals(tag)) {
                        result.exceptionInfo = parser.nextText();
                    } else if ("IconImage".equals(tag)) {
                        result.iconImage = parser.nextText();
                    } else if ("Nickname".equals(tag)) {
                        result.nickName = parser.nextText();
                    } else if ("PraiseNum".equals(tag)) {
                        // Praise and comment counts are parsed as long through
                        // NumberUtils.parseLong, while GuessCount goes through NumberUtils.toInt
                        // into an int.
                        result.praiseNum = NumberUtils.parseLong(parser.nextText());
                    } else if ("CommentNum".equals(tag)) {
                        result.commentNum = NumberUtils.parseLong(parser.nextText());
                    } else if ("GuessCount".equals(tag)) {
                        result.guessCount = NumberUtils.toInt(parser.nextText());
                    } else if ("GuessAnswer".equals(tag)) {
                        result.guessAnswer = parser.nextText();
                    } else if ("Distance".equals(tag)) {
                        result.distance = parser.nextText();
                    } else if ("IsPraise".equals(tag)) {
                        // Only the exact text Yes sets true; No, yes, an empty value or a missing
                        // tag all leave false.
                        result.isPraise = "Yes".equals(parser.nextText());
                    } else if ("IsAttention".equals(tag)) {
                        result.isAttention = "Yes".equals(parser.nextText());
                    } else if ("CanCall".equals(tag)) {
                        result.canCall = "Yes".equals(parser.nextText());
                    } else if ("CallEnabled".equals(tag)) {
                        result.callEnabled = "Yes".equals(parser.nextText());
                    } else if ("CanVideoCall".equals(tag)) {
                        result.canVideoCall = "Yes".equals(parser.nextText());
                    } else if ("CanVoiceCall".equals(tag)) {
                        result.canVoiceCall = "Yes".equals(parser.nextText());
                    } else if ("VideoCallPrice".equals(tag)) {
                        result.videoCallPrice = parser.nextText();
                    } else if ("VoiceCallPrice".equals(tag)) {
                        result.voiceCallPrice = parser.nextText();
                    }
                }
                event = parser.next();
            }
            // A reply without ReturnFlag counts as unparseable and gives null even if other tags
            // were read; a present failing flag such as #FAILURE#$Video_Deleted$ still returns the
            // object so the caller can inspect responseCode.
            return result.responseCode == null ? null : result;
        } catch (Exception e) {
            // Encoding or XML errors also give null, the same result as a missing flag.
            return null;
        }
    }
}
