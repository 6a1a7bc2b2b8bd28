/*
 * Wraps the MemberVideoBrowse reply: VideoListRequest.parseVideos returns the video list and fills
 * a four-slot header array, which parseResponse copies into responseCode, exceptionInfo,
 * startIndex (through NumberUtils.toInt) and tag.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.ArrayList;

/**
 * 某会员的小视频列表应答 接口名称：MemberVideoBrowse
 * ReturnFlag、ReturnText、StartIndex、Tag（该会员ID）、MemberVideos/MemberVideo
 */
public class SVideoListResponse {

    public String responseCode;
    public String exceptionInfo;
    public int startIndex;
    public String tag;
    public ArrayList<MemberVideo> videoList;

    /** 解析应答，无法解析时为 null */
    public static SVideoListResponse parseResponse(String response) {
        String[] head = new String[4];
        SVideoListResponse result = new SVideoListResponse();
        result.videoList = VideoListRequest.parseVideos(response, head);
        // A null first slot marks the reply as unparseable, and the video list is dropped with it.
        if (head[0] == null) {
            return null;
        }
        result.responseCode = head[0];
        result.exceptionInfo = head[1];
        result.startIndex = NumberUtils.toInt(head[2]);
        result.tag = head[3];
        return result;
    }
}
